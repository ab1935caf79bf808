/*
 * Drives the three-entry flow for changing the payment password in UpdatePayPwdActivity, acting
 * each time the input reaches exactly six characters. At step 0 it stores the old password and
 * calls validateOldPwd. At step 1 it stores the new password and asks for confirmation. At step 2
 * it compares the two entries and calls updatePwd on a match, or returns to step 1 on a mismatch.
 * After each full entry the field is cleared 100 ms later through UpdatePayPwdResetRunnable.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import com.LANBEVIA.bdbconsumer.R;

class UpdatePayPwdInputWatcher implements TextWatcher {

    final UpdatePayPwdActivity activity;

    UpdatePayPwdInputWatcher(UpdatePayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence input, int start, int before, int count) {
        if (input.length() >= 1 && input.length() == 6) {

            // step is not raised here; UpdatePayPwdStepCallback increments it once the server
            // accepts the old password.
            if (activity.step == 0) {
                activity.oldPwd = activity.readInput();
                activity.validateOldPwd();
            } else if (activity.step == 1) {

                activity.newPwd = activity.readInput();

                activity.hintLabel.setText(activity.getResources().getString(R.string.text_pay_password_confirm));
                activity.step++;
            } else if (activity.step == 2) {

                activity.confirmPwd = activity.readInput();

                if (activity.newPwd.equals(activity.confirmPwd)) {

                    activity.step++;
                    activity.resetInput();
                    activity.updatePwd();
                } else {
                    // Example: new "123456" and confirm "123457" send step back to 1, so the next
                    // six characters are read as the new password again.
                    activity.step = 1;
                    activity.resetInput();
                    activity.hintLabel.setText(activity.getResources().getString(R.string.text_pay_password_new));
                    activity.showMessageBar(activity.rootLayout, "两次密码输入不一致");
                }
            }

            // The clearing is posted rather than done here, so the field is reset 100 ms after
            // this text-change callback has returned.
            new Handler().postDelayed(new UpdatePayPwdResetRunnable(this), 100);

        }
    }
}
