/*
 * Takes the message with what = 1 that ends the image scan, closes the loading dialog, and shows a
 * toast when no folder was found. Otherwise it turns the folders into beans, flattens their paths
 * into imagePaths in bean order, and opens ShowImageActivity with them under request code 100. It
 * expects imageFolders to be filled before the message arrives, as ImageQueryRunnable does before
 * it posts.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.LANBEVIA.bdbconsumer.main.activity.userInfo.ShowImageActivity;

import java.util.ArrayList;
import java.util.List;

class ImagePickHandler extends Handler {
    final ChatActivity chatActivity;

    ImagePickHandler(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                chatActivity.loadingDialog2.dismiss();
                if (chatActivity.imageFolders.size() < 1) {
                    chatActivity.showToast("还找到合适的照片，快去存点吧", 0);
                } else {
                    chatActivity.imageBeans = chatActivity.buildImageBeans(chatActivity.imageFolders);
                    // imagePaths is cleared first so paths from an earlier pick do not pile up;
                    // for example, folders A with 2 paths and B with 3 give 5 entries, with A's
                    // first if A's bean comes first.
                    chatActivity.imagePaths.clear();
                    for (int index = 0; index < chatActivity.imageBeans.size(); index++) {
                        List<String> paths = chatActivity.imageFolders.get(chatActivity.imageBeans.get(index)
                                .getFolderName());
                        for (int j = 0; j < paths.size(); j++) {
                            chatActivity.imagePaths.add(paths.get(j));
                        }
                    }
                    Intent pickIntent = new Intent(chatActivity, ShowImageActivity.class);
                    pickIntent.putExtra("touxiang", true);
                    // count and chosenData are passed on from the intent that opened ChatActivity;
                    // count is 0 when that intent has none.
                    pickIntent.putExtra("count", chatActivity.getIntent().getIntExtra("count", 0));
                    // putStringArrayListExtra takes only an ArrayList, so imagePaths must really
                    // be one or the cast throws ClassCastException here.
                    pickIntent.putStringArrayListExtra("data", (ArrayList<String>) chatActivity.imagePaths);
                    pickIntent.putStringArrayListExtra("chosenData", chatActivity.getIntent().getStringArrayListExtra
                            ("chosenData"));
                    chatActivity.startActivityForResult(pickIntent, 100);
                }
                break;
        }
    }
}
