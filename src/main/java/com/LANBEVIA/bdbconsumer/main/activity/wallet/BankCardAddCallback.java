/*
 * Handles the basic-info response requested from BankCardActivity and writes the parsed result
 * back into that activity's basicInfo field. A "0" status with a non-blank real name opens
 * AddBankActivity, passing the activity's sign and that real name as extras. A blank name, any
 * other status or a JSON error only shows a message bar on rootLayout. The progress dialog is
 * dismissed before the response is read, so it must have been created before the request was sent.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the user's basic info and opens AddBankActivity if the real name is known.
 */
class BankCardAddCallback extends com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback {
    final BankCardActivity activity;

    BankCardAddCallback(BankCardActivity activity, Context context) {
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
                // The class to parse into is taken from the current basicInfo object. That field
                // must therefore be non-null when the response arrives, or getClass() throws.
                activity.basicInfo = gson.fromJson(obj.getJSONObject("data").toString(),
                        activity.basicInfo.getClass());
                if (activity.isBlank(activity.basicInfo.getRealname())) {
                    activity.showMessageBar(activity.rootLayout, "\u8bf7\u5148\u53bb\u5b9e\u540d\u8ba4\u8bc1");
                } else {
                    Intent intent = new Intent(activity, AddBankActivity.class);
                    intent.putExtra("sign", activity.sign);
                    intent.putExtra("realname", activity.basicInfo.getRealname());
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

    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.e("", String.valueOf(content));
        activity.progressDialog.dismiss();
        activity.showMessageBar(activity.rootLayout,
                activity.getResources().getString(2131624213));
    }
}
