/*
 * Callbacks from the custom keyboard: hiding, two action keys, and each insertion.
 */
package com.LANBEVIA.bdbconsumer.base.view.keyboard;

public interface TimeUpListener {
	public void onKeyboardHidden();

	public void onSecondaryActionKey(String time);

	public void onActionKey(String time);

	public void onTextChanged(String text);
}
