/*
 * Handles the system-time response for ServiceTimeService. Status "0" stores the returned time and
 * saves an active result. Any other status, a missing field or a request failure saves an inactive
 * result. Every path ends in saveResultAndStop, so the service stops after one response.
 */
package com.LANBEVIA.bdbconsumer.main.service;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SystemTimeCallback extends JsonResponseCallback {

	final ServiceTimeService service;

	SystemTimeCallback(ServiceTimeService service, Context context){
		super(context);
		this.service = service;
	}

	@Override
	public void onSuccess(JSONObject jObj) {
		Log.e("", jObj.toString());
		try {
			String status = jObj.getString("status");
			if ("0".equals(status)) {
				service.serverTime = jObj.getLong("time");
				service.saveResultAndStop(true);
			} else {
				service.saveResultAndStop(false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			service.saveResultAndStop(false);
		}
	}

	@Override
	protected void onFailure(Throwable throwable, String s) {
		super.onFailure(throwable, s);
		Log.e("", s);
		service.saveResultAndStop(false);
	}
}
