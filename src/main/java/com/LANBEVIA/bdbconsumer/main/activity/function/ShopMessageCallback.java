/*
 * Reports the result of a shop request on GoodesShopListActivity as a toast. The reply's msg is
 * shown whatever the status, a parse error shows the exception text, and a transport failure shows
 * the failure message.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ShopMessageCallback extends JsonResponseCallback{
	
final GoodesShopListActivity activity;
	
	ShopMessageCallback(GoodesShopListActivity goodesShopListActivity, Context context) {
		super(context);
		this.activity=goodesShopListActivity;
	}

	@Override
	public void onSuccess(JSONObject arg0) {
		super.onSuccess(arg0);
		Log.e("", arg0.toString());
		String msg = null;
		try {
			if ("0".equals(arg0.getString("status"))) {
				msg = arg0.getString("msg");
			}else 
				msg = arg0.getString("msg");
		} catch (JSONException e) {
			msg = e.toString();
			e.printStackTrace();
		} finally {
			activity.progressDialog.dismiss();
			activity.showToast(msg);
		}
	}
	
	@Override
	protected void onFailure(Throwable arg0, String arg1) {
		super.onFailure(arg0, arg1);
		activity.progressDialog.dismiss();
		activity.showToast(arg1);
	}

  
}
