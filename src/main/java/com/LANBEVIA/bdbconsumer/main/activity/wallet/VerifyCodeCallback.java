/*
 * Handles the reply to FindPayPwdActivity's code check. On status "0" it stops the countdown,
 * stores the returned sign in the activity's signature field, and switches the form from the phone
 * and card rows to the code row. Other statuses show the server's msg.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeCallback extends JsonResponseCallback {
	final FindPayPwdActivity activity;

	VerifyCodeCallback(FindPayPwdActivity findpaypwdactivity, Context context) {
		super(context);
		activity = findpaypwdactivity;
	}

	@Override
	protected void onError(Throwable throwable, String s) {
		super.onError(throwable, s);
		// The error string passed to this callback is shown as is.
		this.activity.showMessageBar(this.activity.errorLayout, s.toString());
		this.activity.progressDialog.dismiss();
	}

	@Override
	public void onSuccess(JSONObject jsonobject) {
		super.onSuccess(jsonobject);
		try {
			String s = jsonobject.getString("status");
			if ("0".equals(s)) {
				this.activity.countDownHelper.cancel();
				// 8 is View.GONE and 0 is View.VISIBLE.
				this.activity.sendCodeButton.setVisibility(8);
				this.activity.signature = jsonobject.getString("sign");
				this.activity.phoneRow.setVisibility(8);
				this.activity.cardRow.setVisibility(8);
				this.activity.codeRow.setVisibility(0);
			} else {
				this.activity.showMessageBar(this.activity.errorLayout, jsonobject.getString("msg"));
			}
			this.activity.progressDialog.dismiss();
		} catch (JSONException e) {
			e.printStackTrace();
			this.activity.showMessageBar(this.activity.errorLayout, e.toString());
		}
	}
}
