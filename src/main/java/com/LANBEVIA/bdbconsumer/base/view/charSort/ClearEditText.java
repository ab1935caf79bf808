/*
 * Text field that shows a clear icon in the right compound-drawable slot only while it has focus
 * and non-empty text. A touch released over that icon empties the field. Both focus changes and
 * text changes recompute whether the icon is visible. The hasFocus field carries the focus state
 * to the text watcher, which has no other way to know it.
 */
package com.LANBEVIA.bdbconsumer.base.view.charSort;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * EditText with a clear icon on the right, shown while it has focus and text; tapping the icon
 * empties the field.
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener {
    private Drawable clearDrawable;
    private boolean hasFocus;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Index 2 is the right-hand drawable. An icon set there in the layout is reused; otherwise
        // a platform icon is used.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon is square and slightly larger than the text; for example, 42px text gives a
        // 50px icon.
        int size = (int) getTextSize() + 8;
        clearDrawable.setBounds(0, 0, size, size);
        // The icon stays hidden until the field gains focus while holding text.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                // Without focus, typing or setText leaves the icon as it was.
                if (hasFocus) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-null right drawable means the icon is currently shown, since hiding it sets that
        // slot to null.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit band covers the drawable and its padding: from where the total right padding
            // starts to where the plain right padding begins. The vertical position is not
            // checked.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                setText("");
            }
        }
        // The event still reaches EditText, so normal cursor and focus handling continue after a
        // clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }
}
