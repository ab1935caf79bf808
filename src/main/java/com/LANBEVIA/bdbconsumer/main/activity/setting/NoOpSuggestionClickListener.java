/*
 * Cancel button of SuggestionActivity's delete prompt; doing nothing lets the dialog close while
 * imagePaths and pictureItems stay unchanged.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.content.DialogInterface;

// 空操作删除对话框取消监听
class NoOpSuggestionClickListener implements DialogInterface.OnClickListener {
    final SuggestionActivity activity;

    NoOpSuggestionClickListener(SuggestionActivity activity)
    {
        this.activity = activity;
    };

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
