/*
 * Handles the reply to a balance request on the award detail screen. With status "0" it copies the
 * "bdb" field into the activity's status text as it is; any other status shows the server's "msg"
 * in a message bar. Both the reply and the failure path dismiss the activity's progress dialog
 * when one exists.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AwardDetailBalanceCallback extends JsonResponseCallback {
    final AwardDetailActivity activity;

    AwardDetailBalanceCallback(AwardDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        try {
            if ("0".equals(response.getString("status"))) {
                activity.statusText.setText(response.getString("bdb"));
            } else {
                activity.showMessageBar(activity.container, response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // This is in finally, so the dialog also closes when a JSON key is missing and
            // getString throws.
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String e) {
        super.onFailure(throwable, e);
        Log.e("", e);
        activity.showToast(e);
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
