/*
 * Reads whether the shop is already followed and sets ShopRoomActivity's isCollected and button
 * text to match. An "isattention" of "0" means not followed and shows 关注; "1" means followed and
 * shows 取消关注. Any other value leaves both unchanged, and "status" is not read. The progress
 * dialog, if present, is dismissed after the JSON handling, and a network failure shows a toast.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

class ShopRoomFollowStatusCallback extends JsonResponseCallback {
    final ShopRoomActivity activity;

    ShopRoomFollowStatusCallback(ShopRoomActivity shopRoomActivity, Context context) {
        super(context);
        this.activity = shopRoomActivity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        Log.e("", jsonObject.toString());
        try {
            if ("0".equals(jsonObject.getString("isattention"))) {
                this.activity.isCollected = false;
                this.activity.emptyView.setText("关注");
            } else if ("1".equals(jsonObject.getString("isattention"))) {
                this.activity.isCollected = true;
                this.activity.emptyView.setText("取消关注");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        Log.e("", s);
        this.activity.showToast(s);
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
    }
}
