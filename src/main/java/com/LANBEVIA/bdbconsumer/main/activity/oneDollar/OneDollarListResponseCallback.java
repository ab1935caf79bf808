/*
 * Loads the advert list for OneDollarActivity. A reply with status "0" is parsed with Gson into
 * activity.advertBean, and its data replaces the contents of activity.advertList. No view or
 * adapter is refreshed here. Other statuses, malformed replies and failures go to the message bar,
 * and the progress dialog is dismissed on every path.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class OneDollarListResponseCallback extends JsonResponseCallback {
	final OneDollarActivity activity;

	OneDollarListResponseCallback(OneDollarActivity activity, Context context) {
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
				// The target type is taken from the current advertBean, so that field must be
				// non-null first.
				activity.advertBean = gson.fromJson(response.toString(),
						activity.advertBean.getClass());
				activity.advertList.clear();
				activity.advertList.addAll(activity.advertBean.getData());
			} else {
				activity.showMessageBar(activity.contentLayout,response.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showMessageBar(activity.contentLayout,e.toString());
		} finally {
			activity.progressDialog.dismiss();
		}

	}

	@Override
	protected void onFailure(Throwable e, String errorResponse) {
		super.onFailure(e, errorResponse);
		Log.e("", errorResponse);
		activity.showMessageBar(activity.contentLayout,errorResponse);
		activity.progressDialog.dismiss();
	}

}
