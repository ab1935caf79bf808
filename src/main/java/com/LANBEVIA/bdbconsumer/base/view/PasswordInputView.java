/*
 * Paints its own look instead of EditText text. onDraw strokes a rounded border, splits it into
 * passwordLength equal cells and fills one dot per typed character, from left to right. Border
 * width, corner radius and dot radius default to 1, 3 and 5 dp and can be overridden through the
 * PasswordInputView styled attributes. A LengthFilter caps the text at passwordLength.
 */
package com.LANBEVIA.bdbconsumer.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.LANBEVIA.bdbconsumer.R;

/**
 * Number password box drawn as a row of cells, with a dot in each cell already typed.
 */
public class PasswordInputView extends EditText {
    private int borderColor = Color.parseColor("#CCCCCC");
    private float borderWidth;
    private float borderRadius;
    /**
     * Sets both the number of drawn cells and the maximum text length.
     */
    private int passwordLength = 6;
    private int passwordColor = Color.BLACK;
    private float passwordRadius;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint passwordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        borderWidth = density;
        borderRadius = 3 * density;
        passwordRadius = 5 * density;
        // Code-built instances pass null attrs and keep the defaults above.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PasswordInputView);
            borderColor = a.getColor(R.styleable.PasswordInputView_pivBorderColor, borderColor);
            borderWidth = a.getDimension(R.styleable.PasswordInputView_pivBorderWidth, borderWidth);
            borderRadius = a.getDimension(R.styleable.PasswordInputView_pivBorderRadius, borderRadius);
            passwordLength = a.getInt(R.styleable.PasswordInputView_pivPasswordLength, passwordLength);
            passwordColor = a.getColor(R.styleable.PasswordInputView_pivPasswordColor, passwordColor);
            passwordRadius = a.getDimension(R.styleable.PasswordInputView_pivPasswordRadius, passwordRadius);
            // Recycled only after every value has been read.
            a.recycle();
        }
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        passwordPaint.setColor(passwordColor);
        passwordPaint.setStyle(Paint.Style.FILL);
        // onDraw never calls super, so the typed digits are not drawn; with a transparent
        // background and no cursor, only the cells and dots show.
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Set after the attributes are read, so the cap matches the configured passwordLength.
        setFilters(new InputFilter[] { new InputFilter.LengthFilter(passwordLength) });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Insetting by half the stroke keeps the whole border line inside the view.
        float half = borderWidth / 2;
        rect.set(half, half, width - half, height - half);
        canvas.drawRoundRect(rect, borderRadius, borderRadius, borderPaint);
        // For example, width 600 and 6 cells give 100 px cells, dividers at 100 to 500, and dots
        // centred at 50, 150 and so on.
        float cellWidth = (float) width / passwordLength;
        for (int i = 1; i < passwordLength; i++) {
            float x = cellWidth * i;
            canvas.drawLine(x, 0, x, height, borderPaint);
        }
        int typed = getText().length();
        float cy = height / 2f;
        // The second bound keeps dots inside the cells if the text ever exceeds passwordLength.
        for (int i = 0; i < typed && i < passwordLength; i++) {
            canvas.drawCircle(cellWidth * i + cellWidth / 2, cy, passwordRadius, passwordPaint);
        }
    }

    public void clear() {
        setText("");
    }

    public void clearPassword() {
        clear();
    }
}
