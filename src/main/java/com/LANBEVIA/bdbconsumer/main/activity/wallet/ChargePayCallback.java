/*
 * Handles the order response for a charge started in ChargeActivity. On a "0" status, the
 * activity's payType chooses how to pay. For 2, the signed fields are copied from the data object
 * into the activity's shared payReq, which is then sent through wxApi. For any other value,
 * ADActivity is opened with the data object's payurl as the "param" extra. Other statuses and JSON
 * errors show a message bar on rootLayout.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.main.activity.primary.ADActivity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts the payment of ChargeActivity: a WeChat pay request for pay type 2,
 * otherwise the returned pay URL in ADActivity.
 */
class ChargePayCallback extends com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback {
    final ChargeActivity activity;

    ChargePayCallback(ChargeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject obj) {
        super.onResponse(obj);
        Log.e("", obj.toString());
        Gson gson = new Gson();
        activity.progressDialog.dismiss();
        try {
            if ("0".equals(obj.getString("status"))) {
                if (activity.payType == 2) {
                    // The dialog was dismissed above and is shown again only on the WeChat path.
                    // Nothing in this callback dismisses it afterwards.
                    activity.progressDialog.show();
                    JSONObject data = obj.getJSONObject("data");
                    // Each getString throws JSONException if its key is missing. That skips
                    // sendReq and shows the exception text in the message bar instead.
                    activity.payReq.sign = data.getString("sign");
                    activity.payReq.appId = "YOUR_WECHAT_APP_ID";
                    activity.payReq.partnerId = data.getString("partnerid");
                    activity.payReq.prepayId = data.getString("prepayid");
                    activity.payReq.packageValue = data.getString("package");
                    activity.payReq.nonceStr = data.getString("noncestr");
                    activity.payReq.timeStamp = data.getString("timestamp");
                    activity.wxApi.sendReq(activity.payReq);
                } else {
                    String payUrl = obj.getJSONObject("data").getString("payurl");
                    Intent intent = new Intent(activity, ADActivity.class);
                    intent.putExtra("param", payUrl);
                    activity.startActivity(intent);
                }
            } else {
                activity.showMessageBar(activity.rootLayout, obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.rootLayout, e.toString());
        }
    }

    /**
     * Closes the progress dialog and shows the error, which may be null.
     */
    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.e("", "" + content);
        activity.progressDialog.dismiss();
        // The message bar shows the Throwable's string form, not the response content, which is
        // only logged.
        activity.showMessageBar(activity.rootLayout, String.valueOf(error));
    }
}
