/*
 * Handles the reply to a follow or unfollow request from ShopRoomActivity. The progress dialog is
 * dismissed first. On status "0", the server's message appears in a timed dialog, isCollected is
 * flipped, and emptyView reads 取消关注 (unfollow) when now following or 关注 (follow) otherwise. A
 * non-zero status shows the message in a dismissable dialog, and a network failure shows it on
 * headerLayout.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

class ShopRoomFollowCallback extends JsonResponseCallback {
    final ShopRoomActivity activity;

    ShopRoomFollowCallback(ShopRoomActivity shopRoomActivity, Context context) {
        super(context);
        this.activity = shopRoomActivity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        Log.e("", jsonObject.toString());
        this.activity.progressDialog.dismiss();
        try {
            if ("0".equals(jsonObject.getString("status"))) {
                this.activity.showTimedDialog(jsonObject.getString("msg"));
                // The flag is toggled locally instead of being read from the response, so it stays
                // in step only if it matched the server before the request.
                this.activity.isCollected = !this.activity.isCollected;
                if (this.activity.isCollected) {
                    this.activity.emptyView.setText("取消关注");
                } else {
                    this.activity.emptyView.setText("关注");
                }
            } else {
                this.activity.showDismissableDialog(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        this.activity.showMessageBar(this.activity.headerLayout, "" + s);
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
    }
}
