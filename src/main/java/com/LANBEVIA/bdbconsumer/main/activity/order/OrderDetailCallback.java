/*
 * Response handler for the order detail query. On status "0" it parses the entire reply with Gson
 * into the activity's orderDetail type and calls showOrder. Otherwise it toasts msg. A transport
 * failure is only logged.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the order detail screen from /interface/order/detail/query.shtml.
 */
class OrderDetailCallback extends JsonResponseCallback {
    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        try {
            if ("0".equals(response.getString("status"))) {
                // The entire response is mapped, not a "data" child, so the order, address and
                // shop must be top-level keys in the reply.
                activity.orderDetail = new Gson().fromJson(response.toString(), activity.orderDetail.getClass());
                // showOrder runs only after the field has been replaced, so it never sees the
                // empty placeholder.
                activity.showOrder();
            } else {
                activity.showToast(response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("数据格式异常");
        }
    }

    /**
     * Nothing is shown to the user here; the screen keeps its layout text.
     */
    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        Log.e("", "" + message);
    }
}
