/*
 * Implements the popup dismiss callback for GoodesListSortActivity by reading the window's
 * LayoutParams, setting alpha to 1f and writing them back.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

class WindowAlphaResetListener2 implements PopupWindow.OnDismissListener{
	
	final GoodesListSortActivity activity;
	
 WindowAlphaResetListener2(GoodesListSortActivity goodesListSortActivity) {
	 this.activity=goodesListSortActivity;
}


	@Override
	public void onDismiss() {
		// 弹窗关闭后恢复窗口不透明
		final Window window=activity.getWindow();
		WindowManager.LayoutParams lp=window.getAttributes();
		lp.alpha=1f;
		// The changed params take effect only once they are set back on the window.
		window.setAttributes(lp);
	}

}
