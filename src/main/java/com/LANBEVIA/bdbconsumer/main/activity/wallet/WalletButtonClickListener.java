/*
 * Click handler for WalletActivity's password entry that acts only on the done_btn id. It submits
 * the typed password through submitSetPwd, or shows a toast when the field is blank.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.view.View;

import com.LANBEVIA.bdbconsumer.R;

class WalletButtonClickListener implements View.OnClickListener {

    final WalletActivity activity;

    WalletButtonClickListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String pwd = activity.pwdInput.getText().toString();

        switch (v.getId()) {
            case R.id.done_btn:

                if (activity.isBlank(pwd)) {
                    activity.showToast("密码输入错误");
                } else {
                    activity.submitSetPwd(pwd);
                }
                break;
        }
    }

}
