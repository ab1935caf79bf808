/*
 * PasswordInputPopup calls this when its password view reaches six characters.
 */
package com.LANBEVIA.bdbconsumer.base.view;

/**
 * Receives the pay password once all its digits are entered.
 */
public interface OnPasswordListener {
    public void onPasswordComplete(String password);
}
