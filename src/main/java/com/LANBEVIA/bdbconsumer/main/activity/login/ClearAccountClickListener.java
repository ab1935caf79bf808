/*
 * Empties the phone-number field on the registration screen when the clear button is clicked.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.view.View;

/**
 * 清除手机号输入框
 */

class ClearAccountClickListener implements View.OnClickListener {

    final RegesterActivity activity;

    ClearAccountClickListener(RegesterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.phoneInput.setText("");
    }

}
