/*
 * Parses the header reply for OneDollarActivity into activity.productBean and rebuilds the grid
 * from it. productList is cleared, filled with the neartop entries followed by the rich entries,
 * and wrapped in a new OneDollarRankAdapter. A non-"0" status, a malformed reply or a request
 * failure is reported through the message bar. The progress dialog is dismissed on each path.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class OneDollarHeaderResponseCallback extends JsonResponseCallback {
	final OneDollarActivity activity;

	OneDollarHeaderResponseCallback(OneDollarActivity activity, Context context) {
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
				// Gson takes its target type from the current productBean, so that field must
				// already hold an instance.
				activity.productBean = gson.fromJson(response.toString(),
						activity.productBean.getClass());
				activity.productList.clear();
				activity.productList.addAll(activity.productBean.getNeartop());
				activity.productList.addAll(activity.productBean.getRich());
				activity.adapter = new OneDollarRankAdapter(activity,
						activity.productList);
				activity.gridView.setAdapter(activity.adapter);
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
