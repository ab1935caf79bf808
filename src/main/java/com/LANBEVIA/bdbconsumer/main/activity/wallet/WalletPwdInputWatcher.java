/*
 * Reacts when WalletActivity's password field reaches exactly six characters. With closeOnDone
 * false, the entry is treated as the existing password: it goes into currentPwd, the keyboard is
 * hidden and verifyPwd is called. With closeOnDone true, it runs a set-password flow. pwdStep 1
 * records the first entry and asks for it again, and a later step compares the confirmation,
 * calling submitSetPwd on a match or showing a mismatch message. In this flow the field is cleared
 * 100 ms later.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

class WalletPwdInputWatcher implements TextWatcher {


    final WalletActivity activity;

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence input, int start, int before, int count) {

        if (input.length() >= 1 && input.length() == 6) {

            if (!activity.closeOnDone) {
                activity.currentPwd = activity.readPwdInput();

                activity.hideKeyboard();
                activity.verifyPwd();
            } else {
                // After a mismatch, pwdStep stays past 1, so every following entry is compared
                // against the same firstPwd.
                if (activity.pwdStep == 1) {
                    activity.pwdStep++;
                    activity.firstPwd = activity.readPwdInput();
                    activity.dialogMessage.setText("请再次输入你的支付密码");
                } else {

                    activity.confirmPwd = activity.readPwdInput();

                    if (activity.firstPwd.equals(activity.confirmPwd)) {

                        activity.submitSetPwd(activity.firstPwd);

                    } else {
                        activity.dialogMessage.setText("两次密码输入不一致");
                    }
                }

                // Only the set-password branch posts this clearing; the verify branch leaves the
                // field as it is.
                new Handler().postDelayed(new WalletPwdDelayedRunnable(this), 100);
            }

        }
    }

    WalletPwdInputWatcher(WalletActivity activity) {
        this.activity = activity;
    }
}
