/*
 * Empties the account field on the login screen when its clear button is clicked.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.view.View;

/**
 * 清除输入内容按钮的点击事件
 */

class ClearInputClickListener implements View.OnClickListener {

    final LoginActivity activity;

    ClearInputClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.accountInput.setText("");
    }

}
