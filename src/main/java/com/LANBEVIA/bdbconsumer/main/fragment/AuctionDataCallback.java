/*
 * Handles the auction page data response. On status "0" it parses the "data" object with Gson into
 * the fragment's adBean and, when that yields an object, fragment.bindData() fills the page from
 * it. Error statuses and JSON errors become tips, and the loading dialog is dismissed on each
 * path.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class AuctionDataCallback extends JsonResponseCallback {
	final AuctionFragment fragment;

	AuctionDataCallback(AuctionFragment fragment, Context context) {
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
				// The previous adBean supplies the target class, so it must be non-null before
				// this request completes.
				fragment.adBean = gson.fromJson(response.getJSONObject("data").toString(), fragment.adBean.getClass());
				if (fragment.adBean != null) {
					fragment.bindData();
				} else {
					fragment.showTip(fragment.container, "数据为空");
				}
			} else {
				fragment.showTip(fragment.container, response.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			fragment.showTip(fragment.container, e.toString());
		}finally{
			fragment.loadingDialog.dismiss();
		}
	}

	@Override
	protected void onFailure(Throwable t, String message) {
		super.onFailure(t, message);
		Log.e("", message);
		fragment.showTip(fragment.container, fragment.getResources().getString(R.string.connect_exception));
		fragment.loadingDialog.dismiss();
	}
}
