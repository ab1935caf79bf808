/*
 * Checks the user's real-name status before ForCashActivity opens AddBankActivity. On status "0"
 * it parses the "data" object into userInfo. A blank real name shows a prompt to complete
 * real-name verification. Otherwise the bank popup closes and AddBankActivity starts with the
 * activity's sign and the real name as the "sign" and "realname" extras. Server, JSON and network
 * errors appear in a message bar on the input layout.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class RealnameCheckCallback extends JsonResponseCallback {

    final ForCashActivity activity;

    RealnameCheckCallback(ForCashActivity activity, Context context) {
        super(context);

        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        Log.e("", response.toString());
        Gson gson = new Gson();
        try {
            if ("0".equals(response.getString("status"))) {

                // userInfo's runtime class is the Gson target, so userInfo must already be
                // non-null. getJSONObject throws when "data" is missing, which lands in the catch.
                activity.userInfo = gson.fromJson(response.getJSONObject("data").toString(), activity.userInfo.getClass());

                if (activity.isBlank(activity.userInfo.getRealname())) {
                    activity.showMessageBar(activity.inputLayout, "请先去实名认证");
                } else {

                    activity.bankPopup.dismiss();
                    Intent intent = new Intent(activity, AddBankActivity.class);
                    intent.putExtra("sign", activity.sign);
                    intent.putExtra("realname", activity.userInfo.getRealname());
                    activity.startActivity(intent);
                }
            } else activity.showMessageBar(activity.inputLayout, response.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.inputLayout, e.toString());
        } finally {
            // The finally block dismisses the progress dialog after a success, a server error and
            // a JSON failure alike.
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String response) {
        super.onFailure(throwable, response);
        Log.e("", response);
        activity.progressDialog.dismiss();
        activity.showMessageBar(activity.inputLayout, activity.getResources().getString(R.string.network));
    }

}
