/*
 * Scans the external image store for JPEG and PNG files ordered by modification date, and groups
 * each file path under the name of its parent folder in ChatActivity.imageFolders. Once the cursor
 * is used up and closed, it sends what = 1 to inputHandler so the picking step can read the filled
 * map.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ImageQueryRunnable implements Runnable {
    final ChatActivity chatActivity;

    ImageQueryRunnable(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void run() {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = chatActivity.getContentResolver();
        Cursor cursor = contentResolver.query(mImageUri, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media
                    .DATA));
            File parentFile = new File(path);
            // Only the folder's own name is the key, so folders with the same name in different
            // places share one list; for example, a/Camera/x.jpg and b/Camera/y.jpg both land
            // under Camera.
            String folderName = parentFile.getParentFile().getName();
            // The first path seen for a folder creates its list, and later paths are appended, so
            // each list keeps the cursor's date order.
            if (!chatActivity.imageFolders.containsKey(folderName)) {
                List<String> imagePaths = new ArrayList<>();
                imagePaths.add(path);
                chatActivity.imageFolders.put(folderName, imagePaths);
            } else {
                chatActivity.imageFolders.get(folderName).add(path);
            }
        }
        cursor.close();
        chatActivity.inputHandler.sendEmptyMessage(1);
    }
}
