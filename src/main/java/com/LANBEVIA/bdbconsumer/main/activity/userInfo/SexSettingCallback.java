/*
 * Handles the reply to a gender change. Status "0" shows a timed success alert. Other statuses
 * show the server's msg in a message bar, and a malformed reply shows the exception text. On a
 * network failure a generic error is shown. Every path closes the progress dialog; the success and
 * error paths do so through finally.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SexSettingCallback extends JsonResponseCallback {
    final SexSettingActivity activity;

    SexSettingCallback(SexSettingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        // The raw reply is logged under an empty tag before it is parsed.
        Log.e("", response.toString());
        try {
            String status = response.getString("status");
            if ("0".equals(status)) {
                activity.showTimedAlert("性别修改成功");
            } else {
                String msg = response.getString("msg");
                activity.showMessageBar(activity.rootLayout, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.rootLayout, e.toString());
        } finally {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable e, String errorResponse) {
        super.onFailure(e, errorResponse);
        Log.e("", errorResponse);
        activity.showMessageBar(activity.rootLayout, activity
                .getResources().getString(R.string.network_error));
        activity.progressDialog.dismiss();
    }
}
