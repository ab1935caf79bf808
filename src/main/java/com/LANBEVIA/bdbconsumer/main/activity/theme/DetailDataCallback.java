/*
 * Receives the lot-detail reply for LotDetailFromMyActivity. On success it stores the parsed lot
 * in lotDetail and calls bindLotDetail to fill the screen. A non-"0" status shows the server msg,
 * and failure only shows a toast.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理拍品详情返回结果
 */
class DetailDataCallback extends JsonResponseCallback {
    final LotDetailFromMyActivity activity;

    DetailDataCallback(LotDetailFromMyActivity context, Context handler) {
        super(handler);
        this.activity = context;
    }

    /**
     * On status "0", parses the "data" object into lotDetail and hands it to bindLotDetail. A
     * null result shows a "no data" tip.
     */
    @Override
    public void onSuccess(JSONObject obj) {
        super.onSuccess(obj);
        Log.e("", obj.toString());

        Message msg = new Message();
        try {
            if ("0".equals(obj.getString("status"))) {
                Gson gson = new Gson();
                // getString on "data" yields the object's JSON text, which is parsed into the
                // runtime class of the current lotDetail. lotDetail must therefore be non-null
                // before this call, and the old instance is replaced, not updated.
                activity.lotDetail = gson.fromJson(obj.getString("data"), activity.lotDetail.getClass());
                if (activity.lotDetail != null) {
                    activity.bindLotDetail();
                } else {
                    activity.showTip(activity.tipAnchor, "没有找到相关数据");
                }
            } else {
                activity.showTip(activity.tipAnchor, obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        activity.showToast(strMsg);
    }
}
