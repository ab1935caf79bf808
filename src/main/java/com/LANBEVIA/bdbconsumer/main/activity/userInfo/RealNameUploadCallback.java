/*
 * Handles the ID card photo upload response for RealNameActivity. It dismisses the loading dialog.
 * On status "0" it stores the returned path and starts the profile update. Otherwise it shows the
 * server message, or the parse or network error, in a message bar.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份证照片上传回调
 */
class RealNameUploadCallback extends JsonResponseCallback {
	final RealNameActivity activity;

	RealNameUploadCallback(RealNameActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		Log.e("", response.toString());
		// 取消加载提示
		activity.progressDialog.dismiss();
		// 处理后台返回的json
		try {
			// 如果返回的是成功照片的路径
			if ("0".equals(response.getString("status"))) {
				// cardImg must be set before submitRealName runs, because that method copies it
				// into the update request.
				activity.cardImg = response.getString("path");
				//提交照片成功，开始提交个人信息
				activity.submitRealName();

			} else {
				activity.showMessageBar(activity.rootLayout,
						response.getString("msg"));
			}
		} catch (JSONException e) {
			// Missing "status", "path" or "msg" keys land here, and the exception text is shown.
			e.printStackTrace();
			activity.showMessageBar(activity.rootLayout,
					e.toString());
		}

	}

	@Override
	protected void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		Log.e("", content);
		activity.showMessageBar(activity.rootLayout,
				activity.getResources().getString(R.string.STR_cell_http_error));
		//取消进度框
		activity.progressDialog.dismiss();
	}
}
