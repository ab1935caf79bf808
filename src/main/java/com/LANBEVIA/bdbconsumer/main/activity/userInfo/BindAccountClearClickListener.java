/*
 * Click handler that clears the binding screen's mobileInput field by setting its text to an empty
 * string.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.view.View;

class BindAccountClearClickListener implements View.OnClickListener {
    final BindOtherAcountActivity activity;

    BindAccountClearClickListener(BindOtherAcountActivity bindotheracountactivity) {
        activity = bindotheracountactivity;
    }

    @Override
    public void onClick(View view) {
        activity.mobileInput.setText("");
    }
}
