/*
 * Drives pay password entry in FindPayPwdActivity through the activity's step field. Each time the
 * input reaches six characters, step 1 saves it in extraText and shows a second hint. Step 2
 * compares the new input with that saved entry and submits on a match. After every six-character
 * input, PasswordInputDelayedTask clears the field 100 ms later.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Collects the new six-digit pay password twice and submits it when both entries match.
 */
class FindPayPwdTextWatcher implements TextWatcher {
    final FindPayPwdActivity activity;

    FindPayPwdTextWatcher(FindPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // no-op
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() < 1 || s.length() != 6) return;
        switch (activity.step) {
            case 1:
                activity.extraText = activity.getPasswordInput();
                activity.hintText.setText(activity.getResources().getString(2131624221));
                activity.step++;
                break;
            case 2:
                activity.newPassword = activity.getPasswordInput();
                if (activity.newPassword.equals(activity.extraText)) {
                    // step moves to 3 before submitting, so further input falls into the default
                    // case. FindPayPwdVerifyCallback steps it back to 2 on failure.
                    activity.step++;
                    activity.submitNewPassword();
                } else {
                    // On a mismatch step stays at 2, so the next six digits are compared again
                    // against the first entry.
                    activity.showMessageBar(activity.errorLayout, "\u4e24\u6b21\u5bc6\u7801\u8f93\u5165\u4e0d\u4e00\u81f4");
                }
                break;
            default:
                break;
        }
        new Handler().postDelayed(new PasswordInputDelayedTask(this), 100);
    }
}
