/*
 * Keeps the register button in step with the form. It reads all three fields (password, phone,
 * 6-character SMS code) on every change rather than only the edited text, so the same watcher
 * gives the same result whichever field it is attached to.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.LANBEVIA.bdbconsumer.R;

/**
 * 输入框文字观察者
 */

class RegisterInputWatcher implements TextWatcher {

    final RegesterActivity activity;

    RegisterInputWatcher(RegesterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // All three must hold: non-empty password, non-empty phone, and a code of exactly 6
        // characters.
        if(activity.passwordInput.getText().length() > 0 && activity.phoneInput.getText().length() > 0 && activity.smsCodeInput.length() == 6){
            activity.submitButton.setBackground(activity.getResources().getDrawable(R.drawable.background_main_color));
            activity.submitButton.setTextColor(activity.getResources().getColor(R.color.white));
            activity.submitButton.setText(activity.getResources().getString(R.string.regist_and_login));
            // Clickability is switched together with the look, so a greyed button also ignores
            // taps.
            activity.submitButton.setClickable(true);
        }else {
            activity.submitButton.setClickable(false);
            // The disabled state uses a drawable given by numeric resource id and a different
            // label from the enabled state.
            activity.submitButton.setBackground(activity.getResources().getDrawable(2130837575));
            activity.submitButton.setTextColor(activity.getResources().getColor(R.color.white));
            activity.submitButton.setText(activity.getResources().getString(R.string.enable_regsit));
        }
    }
}
