/*
 * Handles the reply to an image upload from the user info screen. On status "0" the returned path
 * becomes the avatar or background URL, according to pickTarget. Both URLs are then saved to
 * preferences and submitUserUpdate is called to push the profile change. Other statuses show the
 * server's msg, and network failures show a generic error.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ImageUploadCallback extends JsonResponseCallback {
    final UserInfoActivity activity;

    ImageUploadCallback(UserInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        // The progress dialog is closed here rather than in a finally block, before the follow-up
        // submitUserUpdate runs.
        activity.progressDialog.dismiss();
        try {
            String status = response.getString("status");
            if ("0".equals(status)) {
                if (activity.pickTarget == 0) {
                    activity.imgUrl = response.getString("path");
                } else if (activity.pickTarget == 1) {
                    activity.backImgUrl = response.getString("path");
                }
                SharedPreferences.Editor edit = activity.prefs.edit();
                // Both keys are written every time, so the URL that is not being replaced is
                // stored again with its current value.
                edit.putString("imgurl", activity.imgUrl);
                edit.putString("bgurl", activity.backImgUrl);
                // commit() writes synchronously, so preferences hold the new URL before the update
                // is submitted.
                edit.commit();
                activity.submitUserUpdate();
            } else {
                String msg = response.getString("msg");
                activity.showMessageBar(activity.rootLayout, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.rootLayout, e.toString());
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
