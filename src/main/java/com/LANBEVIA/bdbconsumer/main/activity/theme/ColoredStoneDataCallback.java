/*
 * Parses a lot list reply into ColoredStoneActivity's lotList when status is "0", and otherwise
 * toasts the server's msg. Network failures toast the error text. Only the lotList field is
 * replaced; no view or adapter is touched. ColoredStoneItemClickListener reads whatever list was
 * stored last.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class ColoredStoneDataCallback extends JsonResponseCallback {

    final ColoredStoneActivity activity;

    ColoredStoneDataCallback(ColoredStoneActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        Log.e("", jsonObject.toString());
        Message msg = new Message();
        try {
            if ("0".equals(jsonObject.getString("status"))) {
                Gson gson = new Gson();
                // lotList must already hold an instance, because its runtime class is the Gson
                // target type. A missing status or msg key is printed and then ignored.
                activity.lotList = gson.fromJson(jsonObject.toString(), activity.lotList.getClass());
            } else {
                activity.showToast(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        Log.e("", s);
        activity.showToast(s);
    }
}
