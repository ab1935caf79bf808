/*
 * Receives the message that ImageScanTask sends when its scan ends, on the thread this handler was
 * created on, and moves the picker from the folder scan to the image grid. It first stops the
 * loader thread and waits for it. For message 1 it then either toasts that no photos were found,
 * or flattens every folder's paths into selectedPaths and opens ShowImageActivity with them.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

class ImageScanHandler extends Handler {
    final SelectPicActivity activity;

    ImageScanHandler(SelectPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            // join() blocks until the scan thread has ended, so folderImages is no longer being
            // written when it is read below.
            activity.loadThread.interrupt();
            activity.loadThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        switch (msg.what) {
            case 1:
                activity.loadingDialog4.dismiss();
                if (activity.folderImages.size() < 1) {
                    activity.showToast("还找到合适的照片，快去存点吧", Toast.LENGTH_SHORT);
                } else {
                    activity.folders = activity.buildFolderList(activity.folderImages);
                    // The list is cleared first so that a repeated scan does not append duplicate
                    // paths.
                    activity.selectedPaths.clear();
                    for (int i = 0; i < activity.folders.size(); i++) {
                        List<String> list = activity.folderImages
                                .get((activity.folders.get(i)).getFolderName());
                        for (int j = 0; j < list.size(); j++) {
                            activity.selectedPaths.add(list.get(j));
                        }
                    }
                    Intent intent = new Intent(activity, ShowImageActivity.class);
                    intent.putExtra("touxiang",
                            activity.getIntent()
                                    .getBooleanExtra("touxiang", false));
                    intent.putExtra("amount",
                            activity.getIntent().getIntExtra("amount", -1));
                    intent.putExtra("count", activity.selectedCount);
                    // The cast requires selectedPaths to be an ArrayList at runtime; request code
                    // 100 identifies this result when it returns.
                    intent.putStringArrayListExtra("data",
                            (ArrayList<String>) activity.selectedPaths);
                    activity.startActivityForResult(intent, 100);
                }
                break;
        }
    }
}
