/*
 * Text watcher for the registration screen: after every edit it shows activity.passwordToggleIcon
 * while the password box holds text and hides it once the box is empty.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the password visibility toggle only while the password box holds text.
 */
class RegPasswordTextWatcher implements TextWatcher {
    final RegesterActivity activity;

    RegPasswordTextWatcher(RegesterActivity activity) {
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
        // INVISIBLE rather than GONE keeps the toggle's space reserved, so the password box keeps
        // its width as text comes and goes.
        activity.passwordToggleIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
