/*
 * Loads the user's basic profile. On status "0" the data object is parsed with Gson into the
 * activity's basicInfo and shown through showBasicInfo. Other statuses show the server's msg, a
 * malformed reply shows the exception text, and a network failure shows a generic error. The
 * progress dialog is closed on each of these paths.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback extends JsonResponseCallback {
    final UserInfoActivity activity;

    UserInfoCallback(UserInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        Gson gson = new Gson();
        try {
            String status = response.getString("status");
            if ("0".equals(status)) {
                JSONObject data = response.getJSONObject("data");
                // The target type is the runtime class of the current basicInfo, so that field
                // must already hold an object before this reply arrives; the parsed result then
                // replaces it.
                activity.basicInfo = gson.fromJson(data.toString(), activity.basicInfo.getClass());
                activity.showBasicInfo(activity.basicInfo);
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
        activity.progressDialog.dismiss();
        activity.showMessageBar(activity.rootLayout, activity
                .getResources().getString(R.string.network_error));
    }
}
