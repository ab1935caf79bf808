/*
 * Acts on custom-keyboard presses at the cursor of KeyboardHelper's EditText. Cancel and code
 * 66666 hide the keyboard; delete removes a character or a bracketed token; shift toggles letter
 * case; mode change swaps the letter and symbol layouts; arrows move the cursor; codes 55555 and
 * 77777 go to the listener. Any other code is inserted as a character unless the character before
 * the cursor is not a digit or dot, in which case a toast is shown instead.
 */
package com.LANBEVIA.bdbconsumer.base.view.keyboard;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;

import com.LANBEVIA.bdbconsumer.base.until.ToastUtil;

class KeyActionListener implements KeyboardView.OnKeyboardActionListener {
    final KeyboardHelper keyboard;

    KeyActionListener(KeyboardHelper keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable text = this.keyboard.editText.getText();
        // Every edit and cursor move works from the selection start.
        int start = this.keyboard.editText.getSelectionStart();
        if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            keyboard.hide();
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (text != null && text.length() > 0 && start > 0) {
                String getTextString = keyboard.editText.getText().toString();
                // A ']' before the cursor removes everything from the last '[' before the cursor up
                // to the cursor, so a bracketed token goes in one press.
                if (String.valueOf(getTextString.charAt(start - 1)).equals("]")) {
                    int end = start;
                    // For example, "ab[x]" with the cursor at 5 finds '[' at 2 and deletes indices
                    // 2 to 5, leaving "ab". Without a '[', only the ']' goes.
                    int star = getTextString.lastIndexOf("[", start - 1);
                    if (star < 0) {
                        star = start - 1;
                    }
                    text.delete(star, end);
                } else {
                    text.delete(start - 1, start);
                }
            }
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            // Setting the same keyboard again redraws its keys with the new labels.
            keyboard.toggleCase();
            keyboard.keyboardView.setKeyboard(keyboard.letterKeyboard);
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
            // symbolMode records which of the two layouts the next press should leave.
            if (keyboard.symbolMode) {
                keyboard.symbolMode = false;
                keyboard.keyboardView.setKeyboard(keyboard.letterKeyboard);
            } else {
                keyboard.symbolMode = true;
                keyboard.keyboardView.setKeyboard(keyboard.symbolKeyboard);
            }
        } else if (primaryCode == 57419) { // go left
            if (start > 0) {
                keyboard.editText.setSelection(start - 1);
            }
        } else if (primaryCode == 55555) {
            // Both action keys pass null, since no time value is produced here.
            keyboard.listener.onActionKey(null);
        } else if (primaryCode == 77777) {
            keyboard.listener.onSecondaryActionKey(null);
        } else if (primaryCode == 66666) {
            keyboard.hide();
        } else if (primaryCode == 57421) { // go right
            // The cursor moves right only while it is before the end.
            if (start < keyboard.editText.length()) {
                keyboard.editText.setSelection(start + 1);
            }
        } else {
            // The check is on the character before the cursor, not the typed one. With "1.5" and
            // the cursor at 3, the previous '5' passes and the key goes in. At start 0 nothing is
            // checked.
            if (start != 0 && !keyboard.isAllowedKey(text.toString().substring(start - 1, start))) {
                ToastUtil.showToast(keyboard.activity, "先把表情删除，再完善价格");
            } else {
                // Only insertions call onTextChanged; deletions do not.
                text.insert(start, Character.toString((char) primaryCode));
                keyboard.listener.onTextChanged(text.toString());
            }
        }
    }

    /**
     * The remaining callbacks are unused; only onKey acts.
     */
    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }

}
