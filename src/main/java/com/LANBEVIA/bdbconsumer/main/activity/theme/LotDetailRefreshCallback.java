/*
 * Handles a reply for LotDetailActivity. On status "0" it calls fetchPriceRecords, whose reply
 * AuctionPriceCallback uses to redraw the records and prices. Other statuses show the server's msg
 * as a tip. loadingDialog is closed on success, on a parse error and on failure, and a failure
 * also toasts the error text.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class LotDetailRefreshCallback extends JsonResponseCallback {

    final LotDetailActivity activity;

    LotDetailRefreshCallback(LotDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        Log.e("", jsonObject.toString());
        try {
            if ("0".equals(jsonObject.getString("status"))) {

                // Beyond its status, nothing in this reply is used; the new figures come from the
                // separate fetch.
                activity.fetchPriceRecords();

            } else {
                activity.showTip(activity.layoutService, jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        Log.e("", s);
        activity.showToast(s);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
