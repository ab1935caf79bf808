/*
 * Wires one of two KeyboardViews in the activity to an EditText and keeps the keyboards and mode
 * flags that KeyActionListener changes. The constructor picks the view and its starting keyboard.
 * show and hide change visibility, and hide reports to the TimeUpListener. That listener must be
 * set before a visible keyboard is hidden or an action key is pressed, since neither checks it for
 * null.
 */
package com.LANBEVIA.bdbconsumer.base.view.keyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.Keyboard.Key;
import android.inputmethodservice.KeyboardView;
import android.widget.EditText;

import com.LANBEVIA.bdbconsumer.R;

import java.util.List;

public class KeyboardHelper {
    /**
     * Flipped by each mode-change key to choose the next layout.
     */
    public boolean symbolMode = false;
    /**
     * Tracks the letters' current case so toggleCase knows which way to shift them.
     */
    public boolean upperCase = false;
    Keyboard letterKeyboard;
    Keyboard symbolKeyboard;
    private Keyboard numberKeyboard;
    /**
     * Holds this helper, so each key press acts on its current fields.
     */
    private KeyboardView.OnKeyboardActionListener keyListener = new KeyActionListener(this);
    KeyboardView keyboardView;
    EditText editText;
    Activity activity;
    public TimeUpListener listener;

    public KeyboardHelper(boolean isSettingLength, Activity act, Context ctx, EditText editText) {
        this.activity = act;
        this.editText = editText;
        this.letterKeyboard = new Keyboard(ctx, R.xml.keybordbegin2);
        this.symbolKeyboard = new Keyboard(ctx, R.xml.keybordv);
        this.numberKeyboard = new Keyboard(ctx, R.xml.keybordnum);
        // isSettingLength picks the full keyboard view starting on the symbol layout; otherwise
        // the number view with the number layout is used.
        if (isSettingLength) {
            keyboardView = ((KeyboardView) this.activity.findViewById(R.id.keyboardview));
            keyboardView.setKeyboard(symbolKeyboard);
        } else {
            keyboardView = ((KeyboardView) this.activity.findViewById(R.id.numkeyboardview));
            keyboardView.setKeyboard(numberKeyboard);
        }
        keyboardView.setEnabled(true);
        // Key preview pop-ups are turned off.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this.keyListener);
    }

    /**
     * Only digits and '.' pass; for example "7" is allowed and "a" is not.
     */
    boolean isAllowedKey(String key) {
        boolean allow = "1234567890.".indexOf(key) > -1;
        if (allow)
            return true;
        else
            return false;
    }

    /**
     * True when the lowercased text occurs within a to z, so single letters of either case match.
     */
    private boolean isLetter(String str) {
        String wordStr = "abcdefghijklmnopqrstuvwxyz";
        return wordStr.indexOf(str.toLowerCase()) > -1;
    }

    /**
     * Changes only letter keys, shifting both label and primary code by 32, the ASCII case gap:
     * 'a' (97) becomes 'A' (65) and back.
     */
    final void toggleCase() {
        List<Keyboard.Key> keylist = letterKeyboard.getKeys();
        if (upperCase) {
            upperCase = false;
            for (Key key : keylist) {
                if (key.label != null && isLetter(key.label.toString())) {
                    key.label = key.label.toString().toLowerCase();
                    key.codes[0] = key.codes[0] + 32;
                }
            }
        } else {
            upperCase = true;
            for (Key key : keylist) {
                if (key.label != null && isLetter(key.label.toString())) {
                    key.label = key.label.toString().toUpperCase();
                    key.codes[0] = key.codes[0] - 32;
                }
            }
        }
    }

    public void show() {
        int visibility = keyboardView.getVisibility();
        // Shows the view from either hidden state and leaves a visible view as it is.
        if ((visibility == KeyboardView.GONE) || (visibility == KeyboardView.INVISIBLE)) {
            keyboardView.setVisibility(KeyboardView.VISIBLE);
        }
    }

    public void setListener(TimeUpListener listener) {
        this.listener = listener;
    }

    public void hide() {
        // The listener hears only of a real hide, not of a call on an already hidden view.
        if (keyboardView.getVisibility() == keyboardView.VISIBLE) {
            keyboardView.setVisibility(keyboardView.GONE);
            listener.onKeyboardHidden();
        }
    }
}
