/*
 * Hides the soft keyboard for the activity's mobileInput field whenever the view it is attached to
 * loses focus; gaining focus does nothing.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.view.View;

class AddressFocusListener2 implements View.OnFocusChangeListener {
    final AddAddressActivity activity;

    AddressFocusListener2(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.hideKeyboard(activity.mobileInput);
        }
    }
}
