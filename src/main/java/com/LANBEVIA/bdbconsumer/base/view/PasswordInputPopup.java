/*
 * Builds the whole popup in code inside the constructor. A rounded white column holds the title
 * row, content, message, a PasswordInputView, an error line and a 4x3 key pad, all wrapped in a
 * PopupWindow 85% of the screen wide. Key taps go through onKey, which edits the password view's
 * Editable; a TextWatcher on that view calls the listener once the text reaches six characters.
 * The caller shows the PopupWindow returned by build or getPopupWindow, then calls showError or
 * clearPassword after checking the password. The passed Window is touched only on dismiss, when
 * its alpha is set back to 1.
 */
package com.LANBEVIA.bdbconsumer.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.base.until.ScreenUtil;

/**
 * Pay-password popup: title, amount or prompt, a message line, six password cells, an error line
 * and a number pad. The listener gets the password once six digits are typed. Closing only
 * dismisses; by default the dismiss restores the window's full opacity.
 */
public class PasswordInputPopup {
    /**
     * Must match passwordView's own length, 6 by default, or the completion check never fires.
     */
    private static final int PASSWORD_LENGTH = 6;

    private final Context context;
    /**
     * The popup never dims this window; it only resets its alpha to 1 on dismiss.
     */
    private final Window window;
    private final PopupWindow popupWindow;
    private final TextView titleText;
    private final TextView contentText;
    private final TextView messageText;
    private final TextView errorText;
    private final PasswordInputView passwordView;
    private OnPasswordListener listener;
    private final float density;

    public PasswordInputPopup(Context context, Window window) {
        this.context = context;
        this.window = window;
        // Read first, because every dp() call below depends on it.
        this.density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(6));
        root.setBackgroundDrawable(background);
        root.setPadding(dp(16), dp(8), dp(16), dp(16));

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        titleText = newText("请输入支付密码", 17, Color.BLACK);
        titleText.setGravity(Gravity.CENTER);
        TextView closeText = newText("×", 24, Color.GRAY);
        closeText.setPadding(dp(8), 0, 0, 0);
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses: the password listener is not told, and the dismiss listener
                // restores the window's opacity.
                popupWindow.dismiss();
            }
        });
        // Weight 1 gives the title all the width left of the close mark, so it centres in that
        // space.
        titleRow.addView(titleText, new LinearLayout.LayoutParams(0, dp(44), 1));
        titleRow.addView(closeText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(titleRow);

        // Content and message stay hidden until setContent or setMessage shows them.
        contentText = newText("", 20, Color.BLACK);
        contentText.setGravity(Gravity.CENTER);
        contentText.setVisibility(View.GONE);
        root.addView(contentText);
        messageText = newText("", 14, Color.DKGRAY);
        messageText.setGravity(Gravity.CENTER);
        messageText.setVisibility(View.GONE);
        root.addView(messageText);

        passwordView = new PasswordInputView(context);
        // Not focusable, so the system keyboard is not brought up for it and digits come only from
        // the key pad.
        passwordView.setFocusable(false);
        LinearLayout.LayoutParams passwordParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(45));
        passwordParams.topMargin = dp(10);
        root.addView(passwordView, passwordParams);
        passwordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the length becomes six, including after a delete and a retype.
                // onKey refuses appends beyond six, so there is one call per completed entry.
                if (s.length() == PASSWORD_LENGTH && listener != null) {
                    listener.onPasswordComplete(s.toString());
                }
            }
        });

        errorText = newText("", 13, Color.RED);
        errorText.setGravity(Gravity.CENTER);
        errorText.setVisibility(View.GONE);
        root.addView(errorText);

        // Row-major 4x3 pad. The empty string is a blank spacer, and the last entry is the delete
        // key that onKey matches.
        String[] keys = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除" };
        for (int row = 0; row < 4; row++) {
            LinearLayout keyRow = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                final String key = keys[row * 3 + col];
                TextView keyView = newText(key, 20, Color.BLACK);
                keyView.setGravity(Gravity.CENTER);
                // The blank key gets no listener, so tapping it does nothing.
                if (key.length() > 0) {
                    keyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onKey(key);
                        }
                    });
                }
                keyRow.addView(keyView, new LinearLayout.LayoutParams(0, dp(48), 1));
            }
            root.addView(keyRow);
        }

        // Width is 85% of the screen width; the height wraps the content.
        popupWindow = new PopupWindow(root, (int) (ScreenUtil.getScreenWidth(context) * 0.85),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Transparent, so only the root's rounded white shape shows at the corners.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable, so the popup takes touches and key events, including back to dismiss.
        popupWindow.setFocusable(true);
        // Runs on every dismiss, whether from the close mark, an outside touch or code.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = PasswordInputPopup.this.window.getAttributes();
                params.alpha = 1f;
                PasswordInputPopup.this.window.setAttributes(params);
            }
        });
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 6 dp at density 2.75 gives 16.5 + 0.5, cast to 17.
        return (int) (value * density + 0.5f);
    }

    private TextView newText(String text, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }

    private void onKey(String key) {
        Editable text = passwordView.getText();
        // The delete key removes the last character; on empty text it does nothing.
        if ("删除".equals(key)) {
            if (text.length() > 0) {
                text.delete(text.length() - 1, text.length());
            }
        } else if (text.length() < PASSWORD_LENGTH) {
            errorText.setVisibility(View.GONE);
            text.append(key);
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Returns the same PopupWindow as getPopupWindow; no new window is made.
     */
    public PopupWindow build() {
        return popupWindow;
    }

    public void setOnPasswordListener(OnPasswordListener listener) {
        this.listener = listener;
    }

    /**
     * false keeps the popup open when the user touches outside it.
     */
    public void setCancelable(boolean cancelable) {
        popupWindow.setOutsideTouchable(cancelable);
    }

    public void setFocusable(boolean focusable) {
        popupWindow.setFocusable(focusable);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setContent(String content) {
        contentText.setText(content);
        // Showing is one-way: nothing here hides the content or message line again.
        contentText.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
    }

    /**
     * The error stays until the next digit is typed or clearPassword or clearInput runs.
     */
    public void showError(String error) {
        errorText.setText(error);
        errorText.setVisibility(View.VISIBLE);
    }

    /**
     * Empties the password cells and hides the error line.
     */
    public void clearPassword() {
        // Clearing fires the TextWatcher with empty text, which is below six, so the listener is
        // not called.
        passwordView.clear();
        errorText.setVisibility(View.GONE);
    }

    public void clearInput() {
        // Same effect as clearPassword.
        clearPassword();
    }
}
