/*
 * Intercepts only the paste menu action. It takes the first clip item, converts it to text and
 * replaces the current selection with its plain string, dropping any styling. Every other menu
 * action goes to EditText.
 */
package com.LANBEVIA.bdbconsumer.base.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Chat input that pastes the clipboard as plain text at the cursor.
 */
public class PasteEditText extends EditText {

    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                CharSequence text = clip.getItemAt(0).coerceToText(getContext());
                // A selection end can be -1 when there is no cursor, so both ends are clamped to
                // 0. min and max handle a selection made backwards.
                int start = Math.max(getSelectionStart(), 0);
                int end = Math.max(getSelectionEnd(), 0);
                getText().replace(Math.min(start, end), Math.max(start, end), text.toString());
            }
            // Returns true even with an empty clipboard, so the default paste never runs.
            return true;
        }
        return super.onTextContextMenuItem(id);
    }
}
