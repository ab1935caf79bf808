/*
 * Dialog button that only closes its dialog, leaving the activity and any download state
 * untouched.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.content.DialogInterface;

// 忽略监听
class DismissClickListener implements DialogInterface.OnClickListener {
    final EdtionContentActivity activity;

    DismissClickListener(EdtionContentActivity activity)
    {
        this.activity = activity;
    };

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
