/*
 * Handles the mail fragment's page data response. Status "0" parses the "data" object with Gson
 * into adBean and calls bindData(). Otherwise the server's msg or the JSON error is shown as a
 * tip, and the loading dialog is dismissed on every path.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class MailDataCallback extends JsonResponseCallback {
	final MailFragment fragment;

	MailDataCallback(MailFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}
	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		Log.e("", response.toString());
		Gson gson = new Gson();
		try {
			String status = response.getString("status");
			if ("0".equals(status)) {
				// Gson takes its target type from the current adBean's runtime class, so that
				// field must be non-null when the response arrives.
				fragment.adBean = gson.fromJson(response
                        .getJSONObject("data").toString(), fragment.adBean.getClass());
				if (fragment.adBean == null) {
					fragment.showTip(fragment.container, "数据未找到");
				} else {
					fragment.bindData();
				}

			} else {
				fragment.showTip(fragment.container, response.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			fragment.showTip(fragment.container, e.toString());
		} finally {
			fragment.loadingDialog.dismiss();
		}
	}

	@Override
	protected void onFailure(Throwable t, String message) {
		super.onFailure(t, message);
		// Appending an empty string turns a null message into the text "null" instead of passing
		// null on.
		fragment.showTip(fragment.container, message + "");
		fragment.loadingDialog.dismiss();
	}
}
