/*
 * Builds three dialog variants on the shared DialogStyle theme, each sized as a fraction of the
 * screen width and showing a message that falls back to a default tip. The loading variant uses
 * its own layout; the other two share the message layout and differ only in width and in the icon
 * the third sets. Dialogs are returned unshown, so callers decide when to show and dismiss them.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;

/**
 * 对话框样式创建工厂
 *
 */
public class DialogFactory {

    /**
     * 创建加载中对话框
     *
     * @param context 上下文
     * @param message 要显示的消息
     * @return 加载中对话框
     */
    public static Dialog createLoadingDialog(Context context, String message) {
        Dialog loadingDialog = new Dialog(context, R.style.DialogStyle);//创建对话框对象
        loadingDialog.setContentView(R.layout.dialog_loading);//设置对话框样式
        // The scaled width is cut to an int; on a 1080 px wide screen the loading dialog is 432 px
        // wide.
        loadingDialog.getWindow().getAttributes().width = (int) (ScreenUtil.getScreenWidth(context) * 0.4);
        TextView tvLoading = (TextView) loadingDialog.findViewById(R.id.tvLoading);//找到对话框中的文本控件
        // Both null and the empty string fall back to the default tip resource.
        if (message == null || message.length() == 0) {
            tvLoading.setText(R.string.default_tips);
        } else {
            tvLoading.setText(message);
        }
        return loadingDialog;
    }

    /**
     * 创建消息对话框
     *
     * @param context 上下文
     * @param message 要显示的消息
     * @return 消息对话框
     */
    public static Dialog createMessageDialog(Context context, String message) {
        Dialog messageDialog = new Dialog(context, R.style.DialogStyle);//创建对话框对象
        messageDialog.setContentView(R.layout.dialog_message);//设置对话框样式
        // Sixty percent of the screen width, e.g. 648 px on a 1080 px screen.
        messageDialog.getWindow().getAttributes().width = (int) (ScreenUtil.getScreenWidth(context) * 0.6);
        TextView tvLoading = (TextView) messageDialog.findViewById(R.id.tvLoading);//找到对话框中的文本控件
        if (message == null || message.length() == 0) {
            tvLoading.setText(R.string.default_tips);
        } else {
            tvLoading.setText(message);
        }
        return messageDialog;
    }

    /**
     * 创建带图标的消息对话框
     *
     * @param context 上下文
     * @param message 要显示的消息
     * @return 消息对话框
     */
    public static Dialog createIconDialog(Context context, String message) {
        Dialog messageDialog = new Dialog(context, R.style.DialogStyle);//创建对话框对象
        messageDialog.setContentView(R.layout.dialog_message);//设置对话框样式
        // Half the screen width, e.g. 540 px on a 1080 px screen.
        messageDialog.getWindow().getAttributes().width = (int) (ScreenUtil.getScreenWidth(context) * 0.5);
        ImageView icon=(ImageView)messageDialog.findViewById(R.id.dialog_icon);
        // The icon is set only here because the message layout is shared with createMessageDialog,
        // which leaves the icon view untouched.
        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ok));
        TextView tvLoading = (TextView) messageDialog.findViewById(R.id.tvLoading);//找到对话框中的文本控件
        if (message == null || message.length() == 0) {
            tvLoading.setText(R.string.default_tips);
        } else {
            tvLoading.setText(message);
        }
        return messageDialog;
    }
}
