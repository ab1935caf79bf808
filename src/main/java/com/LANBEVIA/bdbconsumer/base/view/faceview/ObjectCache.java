/*
 * Writes lists with Java serialization to a file named by the key under the activity's cache
 * directory, replacing any file already there. Every element must be Serializable, or writeObject
 * throws.
 */
package com.LANBEVIA.bdbconsumer.base.view.faceview;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Saves lists as serialized files, one per key, in the app's cache directory.
 */
class ObjectCache {
    private final File dir;

    private ObjectCache(File dir) {
        this.dir = dir;
    }

    static ObjectCache get(Activity activity) {
        return new ObjectCache(activity.getCacheDir());
    }

    /**
     * The list is copied first, so list views such as subList can be written too.
     */
    void put(String key, List<?> value) throws IOException {
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)));
        try {
            out.writeObject(new ArrayList<Object>(value));
        } finally {
            // Closing in finally releases the file even when writing fails; the IOException still
            // reaches the caller.
            out.close();
        }
    }
}
