/*
 * Shows an image from a URL in a full-screen popup window, loaded with Universal Image Loader and
 * dismissed when the image is tapped. A single shared instance, created on the first getInstance
 * call, holds the current window and views, and each show call replaces them.
 */
package com.LANBEVIA.bdbconsumer.base.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.until.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImagePopup{

	PopupWindow popupWindow;

	private Context context;
	private LayoutInflater inflater;

	private static ImagePopup instance = null;

	ImageView imageView;
	View popupView;

	public static ImagePopup getInstance() {
		if (instance == null)
			instance = new ImagePopup();
		return instance;
	}

	private String url;

	/**
	 * Each call inflates a new view and window. The popup started by the previous call is
	 * dismissed first if it is still showing.
	 */
	public void show(Context act, String url) {
		this.context = act;
		this.url = url;
		inflater = LayoutInflater.from(act);
		if (popupWindow != null && popupWindow.isShowing())
			popupWindow.dismiss();
		popupView = inflater.inflate(2130968740, null, false);

		popupWindow = new PopupWindow(popupView,
                //屏幕宽度
                ScreenUtil.getScreenWidth(act),
                //屏幕高度
                ScreenUtil.getScreenHeight(act));

		// A local copy is captured so the tap listener closes the window made in this call, even
		// after a later show replaces the popupWindow field.
		final PopupWindow window = popupWindow;
		imageView = (ImageView) popupView.findViewById(R.id.imageview);

		imageView.setOnClickListener(new View.OnClickListener(){

			@Override
            public void onClick(View v) {
				window.dismiss();
			}
		});

		// On dismiss, the shared image view and popup view fields are cleared.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				imageView = null;
				popupView = null;
			}
		});

		//使用图片加载框架加载图片
		ImageLoader.getInstance().displayImage(url, imageView);

		// 设置popupwindow在哪里显示
		popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
	}

}
