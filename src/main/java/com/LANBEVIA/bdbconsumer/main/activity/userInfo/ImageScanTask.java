/*
 * Scans external image storage in the background and groups JPEG and PNG file paths by their
 * parent folder's name in the activity's folderImages map. It then signals the activity's handler
 * with message 1 so the work continues there.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ImageScanTask implements Runnable {
    final SelectPicActivity activity;

    ImageScanTask(SelectPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Uri mImageUri = Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = activity.getContentResolver();
        // Rows come back ordered by modification time, so each folder's list keeps that order.
        Cursor mCursor = mContentResolver.query(mImageUri, null,
                Media.MIME_TYPE + "=? or " + Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"},
                Media.DATE_MODIFIED);
        while (mCursor.moveToNext()) {
            String path = mCursor.getString(mCursor
                    .getColumnIndex(Media.DATA));
            File parentFile = new File(path).getParentFile();
            // Keys are bare folder names, so /a/Camera and /b/Camera share one list.
            String key = parentFile.getName();
            if (!activity.folderImages.containsKey(key)) {
                List<String> list = new ArrayList<String>();
                list.add(path);
                activity.folderImages.put(key, list);
            } else {
                List<String> list = activity.folderImages.get(key);
                list.add(path);
            }
        }
        mCursor.close();
        // Sent after the cursor is closed and the map is fully built.
        activity.handler.sendEmptyMessage(1);
    }
}
