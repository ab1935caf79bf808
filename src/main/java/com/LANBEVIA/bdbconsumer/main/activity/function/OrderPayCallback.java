/*
 * Handles the order-submit reply in OrderCommitActivity and, on status "0", starts payment. The
 * returned orderids and ordermoney are stored on the activity, then passed to PayManager together
 * with the saved token and the activity's payCallback.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.base.until.PayManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class OrderPayCallback extends JsonResponseCallback{
	
	final OrderCommitActivity activity;
	
	OrderPayCallback(OrderCommitActivity orderCommitActivity, Context context) {
		super(context);
		this.activity=orderCommitActivity;
	}

	@Override
	public void onSuccess(JSONObject arg0) {
		super.onSuccess(arg0);
		Log.e("", arg0.toString());
		try {
			if ("0".equals(arg0.getString("status"))) {
				// payMode is negated and the button is relabelled with the commit string, so a
				// second successful reply flips the flag back.
				activity.payMode = !activity.payMode;
				activity.payView
						.setText(activity.getResources().getString(R.string.commit));
				activity.orderIds = arg0.getJSONObject("data").getString(
						"orderids");
				activity.money = arg0.getJSONObject("data").getString("ordermoney");
				
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", activity.prefs.getString("token", ""));
				params.put("orderids", activity.orderIds);
				params.put("money", activity.money);
				
				PayManager.create().pay(params,activity.payCallback,activity,"3");
			} else {
				activity.showMessageBar(activity.rootLayout, arg0.getString("msg"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			activity.showMessageBar(activity.rootLayout, e.toString());
		} finally {
			// The dialog is dismissed after PayManager.pay has been called, and also when the
			// reply could not be parsed.
			activity.progressDialog.dismiss();
		}
	}
	
	@Override
	protected void onFailure(Throwable arg0, String arg1) {
		super.onFailure(arg0, arg1);
		Log.e("", arg1);
		activity.progressDialog.dismiss();
		// Appending an empty string turns a null failure message into the text "null" instead of
		// passing null on.
		activity.showMessageBar(activity.rootLayout, arg1 + "");
	}
 
}
