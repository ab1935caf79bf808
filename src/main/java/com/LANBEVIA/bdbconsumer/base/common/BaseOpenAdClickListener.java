/*
 * Dialog button listener that opens ADActivity, passing a fixed web address string under the
 * "param" extra.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.content.DialogInterface;
import android.content.Intent;

import com.LANBEVIA.bdbconsumer.main.activity.primary.ADActivity;

class BaseOpenAdClickListener implements DialogInterface.OnClickListener {
    final BaseFragmentActivity activity;

    BaseOpenAdClickListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The Intent is built from the application context but started through the activity, so no
        // new-task flag is needed.
        Intent intent = new Intent(this.activity.getApplicationContext(), ADActivity.class);
        intent.putExtra("param", "http://www.baidu.com");
        this.activity.startActivity(intent);
    }
}
