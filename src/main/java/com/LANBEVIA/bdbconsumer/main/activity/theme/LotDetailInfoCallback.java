/*
 * Parses the data field of a lot detail reply into LotDetailActivity's lotDetail. A non-null
 * result hands control to onDetailLoaded. A null result or a nonzero status shows a tip over
 * layoutService. Network failures only toast the error text.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class LotDetailInfoCallback extends JsonResponseCallback {

    final LotDetailActivity activity;

    LotDetailInfoCallback(LotDetailActivity activity, Context context) {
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
                // Only the data string is parsed. lotDetail must already hold an instance, because
                // its runtime class is the Gson target type, and data that Gson turns into null
                // takes the tip branch below.
                activity.lotDetail = gson.fromJson(jsonObject.getString("data"), activity.lotDetail.getClass());
                if (activity.lotDetail != null) {
                    activity.onDetailLoaded();
                } else {
                    activity.showTip(activity.layoutService, "没有找到相关数据");
                }
            } else {
                activity.showTip(activity.layoutService, jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        activity.showToast(s);
    }
}
