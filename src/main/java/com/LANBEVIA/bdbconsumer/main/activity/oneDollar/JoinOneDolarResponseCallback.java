/*
 * Handles the server reply to a join request from JoinOneDolarActivity. A status of "0" closes the
 * password popup and shows the reply's msg as a timed alert. Any other status or a malformed reply
 * shows the msg or error in both the message bar and the password dialog. The progress dialog is
 * dismissed on every path, so the activity must have shown it before sending the request.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class JoinOneDolarResponseCallback extends JsonResponseCallback {
	final JoinOneDolarActivity activity;

	JoinOneDolarResponseCallback(JoinOneDolarActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		Log.e("", response.toString());
		Gson gson = new Gson();
		try {
			if ("0".equals(response.getString("status"))) {
				// With no popup open, a successful reply shows nothing beyond closing the progress
				// dialog.
				if (activity.passwordPopup != null) {
					activity.passwordPopup.dismiss();
					activity.showTimedAlert(response.getString("msg"));
				}
			} else {
				activity.showMessageBar(activity.rootLayout, response.getString("msg"));
				activity.passwordDialog.showError(response.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.passwordDialog.showError(e.toString());
			activity.showMessageBar(activity.rootLayout, e.toString());
		} finally {
			activity.progressDialog.dismiss();
		}
	}

	@Override
	protected void onFailure(Throwable e, String errorResponse) {
		super.onFailure(e, errorResponse);
		Log.e("", "" + errorResponse);
		activity.progressDialog.dismiss();
		// The dialog shows the raw error text, while the bar shows only the generic
		// internet_anomaly string.
		activity.passwordDialog.showError(errorResponse);
		activity.showMessageBar(activity.rootLayout, activity.getResources().getString(R.string.internet_anomaly));
	}

}
