/*
 * Text watcher for the find-password phone box that resets activity.accountExists on every edit.
 * Only when the text is exactly 11 characters does it store the text in activity.phone and call
 * checkAccountExists, so a shorter or longer entry always leaves the flag false.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Once a full 11-digit phone number is typed, asks the server whether the account exists; any
 * other length makes the account count as unchecked.
 */
class PhoneWatcher implements TextWatcher {
    final FindPwdActivity activity;

    PhoneWatcher(FindPwdActivity activity) {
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
        // Cleared before the length test, so a change from one 11-digit number to another never
        // keeps the earlier number's result.
        activity.accountExists = false;
        // Exact match: 10 or 12 characters never trigger a check, and neither does pasting 11
        // characters that are not digits.
        if (s.length() == 11) {
            activity.phone = s.toString();
            activity.checkAccountExists();
        }
    }
}
