/*
 * Loads the shop's details for ShopRoomActivity. The progress dialog is dismissed before parsing.
 * With status "0", the "data" field is read as a string, Gson parses it into shopInfo, and
 * bindShopInfo is called. Other statuses and network failures show a message bar on headerLayout.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

class ShopRoomInfoCallback extends JsonResponseCallback {
    final ShopRoomActivity activity;

    ShopRoomInfoCallback(ShopRoomActivity shopRoomActivity, Context context) {
        super(context);
        this.activity = shopRoomActivity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        Log.e("", jsonObject.toString());
        this.activity.progressDialog.dismiss();
        Gson gson = new Gson();
        try {
            if ("0".equals(jsonObject.getString("status"))) {
                // shopInfo must be non-null beforehand, because its runtime class tells Gson what
                // to build. bindShopInfo runs after the assignment, so it sees the newly parsed
                // object.
                this.activity.shopInfo = gson.fromJson(jsonObject.getString("data"), this.activity.shopInfo.getClass());
                this.activity.bindShopInfo();
                return;
            }
            this.activity.showMessageBar(this.activity.headerLayout, jsonObject.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        this.activity.showMessageBar(this.activity.headerLayout, "" + s);
    }
}
