/*
 * Enables the look of the next button on the password-recovery screen only when the typed code is
 * exactly 6 characters and the account check has found the account; otherwise it falls back to a
 * drawable given by numeric resource id.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.LANBEVIA.bdbconsumer.R;

/**
 * 验证码输入满6位且账号存在时切换按钮背景
 */

class CodeInputWatcher implements TextWatcher {

    final FindPwdActivity activity;

    CodeInputWatcher(FindPwdActivity activity) {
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
        // A code of 5 or 7 characters fails the length test, as does any code typed before
        // AccountCheckCallback has set accountExists to true.
        if(s.length() == 6 && activity.accountExists){
            activity.nextButton.setBackground(activity.getResources().getDrawable(R.drawable.background_main_color));
        }else{
            activity.nextButton.setBackground(activity.getResources().getDrawable(2130837574));
        }

    }
}
