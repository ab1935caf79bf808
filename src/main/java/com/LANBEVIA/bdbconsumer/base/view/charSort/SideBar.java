/*
 * Custom view that draws 27 index entries stacked evenly over its height and maps the touch Y
 * position to an entry. While a finger is down, it tints the background and highlights the chosen
 * entry. It reports each change once, to the listener and to the overlay. Lifting or cancelling
 * clears the choice and hides the overlay. The choose field is shared between touch handling and
 * drawing.
 */
package com.LANBEVIA.bdbconsumer.base.view.charSort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical A-Z index. Touching or sliding over a letter reports it to the listener and shows it
 * in the overlay TextView until the finger lifts.
 */
public class SideBar extends View {
    private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

    private SectionListener listener;
    private TextView textDialog;
    /**
     * Index of the highlighted entry; -1 means none is highlighted.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(SectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Each entry gets an equal slice of the height, e.g. 20px each on a 540px bar.
        float singleHeight = (float) height / LETTERS.length;
        // Text fills 80% of a slice but is capped at 14sp, so a tall bar does not get oversized
        // letters.
        paint.setTextSize(Math.min(singleHeight * 0.8f, 14 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
            paint.setTypeface(i == choose ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of slot i, so entry 0 is drawn within [0,
            // singleHeight].
            float y = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Slot index from the touch Y position. For example, y=110 on a 540px bar gives 110/540*27
        // = 5.5, truncated to 5, which is "F". Values outside 0..26 are rejected below.
        int c = (int) (event.getY() / getHeight() * LETTERS.length);
        // Up and cancel are handled before the range check, so lifting outside the bar still
        // resets it.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            choose = -1;
            invalidate();
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        setBackgroundColor(Color.parseColor("#22000000"));
        // Fires only when the slot changes, so sliding within one letter does not repeat
        // callbacks.
        if (c != choose && c >= 0 && c < LETTERS.length) {
            if (listener != null) {
                listener.onLetterChanged(LETTERS[c]);
            }
            if (textDialog != null) {
                textDialog.setText(LETTERS[c]);
                textDialog.setVisibility(View.VISIBLE);
            }
            choose = c;
            invalidate();
        }
        // Returns true for every event, so the rest of the gesture keeps arriving here.
        return true;
    }
}
