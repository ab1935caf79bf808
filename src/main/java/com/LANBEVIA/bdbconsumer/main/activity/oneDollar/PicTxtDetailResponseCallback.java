/*
 * Handles the detail reply for PicTxtDetailActivity. On status "0", only the "data" member is
 * parsed with Gson into activity.detailBean, after which showDetail renders it. Other statuses and
 * malformed replies show the message bar. A failed request shows the generic internet_anomaly
 * string instead of the raw error. The progress dialog is dismissed in each case.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class PicTxtDetailResponseCallback extends JsonResponseCallback {
	final PicTxtDetailActivity activity;

	PicTxtDetailResponseCallback(PicTxtDetailActivity activity, Context context) {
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
				// The target type comes from the existing detailBean, so that field must be
				// non-null before the reply arrives.
				activity.detailBean = gson.fromJson(response.getString("data"),
						activity.detailBean.getClass());
				activity.showDetail();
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
		Log.e("", String.valueOf(errorResponse));
		activity.progressDialog.dismiss();
		activity.showMessageBar(activity.contentLayout,activity.getResources().getString(R.string.internet_anomaly));
	}

}
