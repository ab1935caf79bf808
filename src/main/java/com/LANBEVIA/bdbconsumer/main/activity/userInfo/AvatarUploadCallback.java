/*
 * Handles the reply to the profile update sent from the user info screen. On status "0" it reacts
 * by the activity's pickTarget: 0 refreshes the avatar view from imgUrl and confirms with a timed
 * dialog, while 1 only shows a background confirmation. Other statuses show the server's msg,
 * parse errors show the exception text, and network failures show a generic error.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadCallback extends JsonResponseCallback {
    final UserInfoActivity activity;

    AvatarUploadCallback(UserInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        try {
            String status = response.getString("status");
            if ("0".equals(status)) {
                // Any pickTarget other than 0 or 1, such as the 2 set by the date picker, gets no
                // success feedback here beyond the progress dialog closing.
                if (activity.pickTarget == 0) {
                    activity.avatarView.setImageURI(activity.imgUrl);
                    activity.showTimedDialog("头像更换成功");
                } else if (activity.pickTarget == 1) {
                    activity.showTimedDialog("背景应用成功");
                }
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
