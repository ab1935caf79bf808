/*
 * Adds withdraw-screen names to PasswordInputPopup: setMoneyText shows the amount in the content
 * line, and reset clears the typed password and the error.
 */
package com.LANBEVIA.bdbconsumer.base.view;

import android.content.Context;
import android.view.Window;

/**
 * The pay-password popup of the withdraw screen, which shows the amount being withdrawn.
 */
public class PopupInputPayPwd extends PasswordInputPopup {

    public PopupInputPayPwd(Context context, Window window) {
        super(context, window);
    }

    public void setMoneyText(String money) {
        setContent(money);
    }

    public void reset() {
        clearPassword();
    }
}
