/*
 * Handles the reply to FindPayPwdActivity's code-sending request. Status "0" greys the send
 * button, starts the countdown and makes the button unclickable, while any other status shows the
 * server's msg text. A network error shows the generic net_error message.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SendCodeCallback extends JsonResponseCallback {
	final FindPayPwdActivity activity;

	SendCodeCallback(FindPayPwdActivity findpaypwdactivity, Context context) {
		super(context);
		this.activity = findpaypwdactivity;
	}

	@Override
	protected void onError(Throwable throwable, String s) {
		super.onError(throwable, s);
		this.activity.showMessageBar(this.activity.errorLayout, this.activity.getResources().getString(R.string.net_error));
		this.activity.progressDialog.dismiss();
	}

	@Override
	public void onSuccess(JSONObject jsonobject) {
		super.onSuccess(jsonobject);
		Log.e("", jsonobject.toString());
		try {
			String s = jsonobject.getString("status");
			if ("0".equals(s)) {
				this.activity.sendCodeButton.setBackgroundColor(this.activity.getResources().getColor(R.color.text));
				this.activity.countDownHelper.start();
				this.activity.sendCodeButton.setClickable(false);
			} else {
				this.activity.showMessageBar(this.activity.errorLayout, jsonobject.getString("msg"));
			}
			// The loading dialog is dismissed on both status paths, after the countdown or the
			// message is set up.
			this.activity.progressDialog.dismiss();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
