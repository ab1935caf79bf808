/*
 * Handles the reply to a pay-money request made through PayManager, reading its loading dialog,
 * preferences, context, result listener and cached payment type. On status "0" it stores the
 * recharge type as "paycode". For payment type "2" it sends a WeChat pay request built from the
 * reply's data; for type "3" it opens ADActivity on the returned pay URL. The listener is skipped
 * after success with a type other than "6", or on status "60041"; other outcomes are reported, and
 * PayManager is reset in every case.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.activity.primary.ADActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付回调
 */
class PayCallback extends JsonResponseCallback {

	PayCallback(PayManager owenr, Context context) {
		super(context);
		this.owenr = owenr;
	}

	private final PayManager owenr;

	@Override
	public void onResponse(JSONObject response) {
		super.onResponse(response);
		Log.e("", response.toString());
		owenr.loadingDialog.dismiss();
		// Payment type read from PayManager's shared cache under "type"; "2" goes to WeChat, "3"
		// to a web page, and other types only store the paycode.
		String paytype = PayManager.cache.get("type");
		String status = null;
		String msg = null;
		try {
			status = response.getString("status");
			if ("0".equals(status)) {
				SharedPreferences.Editor editor = owenr.userPrefs.edit();
				editor.putString("paycode", owenr.rechargeType);
				if ("2".equals(paytype)) {
					PayReq req = new PayReq();
					IWXAPI api = WXAPIFactory.createWXAPI(owenr.context
							.getApplicationContext(), null);
					api.registerApp("YOUR_WECHAT_APP_ID");
					JSONObject data = response.getJSONObject("data");
					req.sign = data.getString("sign");
					req.appId = "YOUR_WECHAT_APP_ID";
					req.partnerId = data.getString("partnerid");
					req.prepayId = data.getString("prepayid");
					req.packageValue = data.getString("package");
					req.nonceStr = data.getString("noncestr");
					req.timeStamp = data.getString("timestamp");
					api.sendReq(req);
				} else if ("3".equals(paytype)) {
					JSONObject data = response.getJSONObject("data");
					String param = data.getString("payurl");
					Intent intent = new Intent(owenr.context,
							ADActivity.class);
					intent.putExtra("param", param);
					owenr.context.startActivity(intent);
				}
				// This commits only after the branch succeeds, so a missing data field skips it
				// and leaves paycode unsaved.
				editor.commit();
			} else {
				// msg is read only on a non-zero status; on success it stays null.
				msg = response.getString("msg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			status = "-2";
			msg = e.toString();
		} finally {
			// The empty statement suppresses the report. For example, type "2" with status "0"
			// reports nothing, while type "6" with status "0" reports "0" with a null msg.
			if ((!"6".equals(paytype) && "0".equals(status))
					|| "60041".equals(status))
				;
			else
				owenr.callback.onOrderResult(status, msg,
						"/interface/order/paymoney.shtml");
			// Placed in finally, so the reset also follows a caught JSONException.
			owenr.reset();
		}
	}

	@Override
	protected void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		Log.e("", content);
		// The dialog is dismissed before reporting "-1", as in onResponse.
		owenr.loadingDialog.dismiss();
		owenr.callback.onOrderResult("-1", content, "/interface/order/paymoney.shtml");
		owenr.reset();
	}
}
