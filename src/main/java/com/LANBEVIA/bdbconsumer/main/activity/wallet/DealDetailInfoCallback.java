/*
 * Handles the detail response for a frozen deal in DealDetailActivity. On a "0" status, the data
 * object is parsed into the activity's frozenBean and showFrozenDetail is called to display it.
 * Errors and non-zero statuses are shown in a message bar on headerLayout. The progress dialog is
 * closed on the success, error and failure paths alike.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the details of a frozen deal and shows them.
 */
class DealDetailInfoCallback extends com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback {
    final DealDetailActivity activity;

    DealDetailInfoCallback(DealDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject obj) {
        super.onResponse(obj);
        Log.e("", obj.toString());
        activity.progressDialog.dismiss();
        Gson gson = new Gson();
        try {
            if ("0".equals(obj.getString("status"))) {
                JSONObject data = obj.getJSONObject("data");
                // The target class is taken from the current frozenBean, so that field must
                // already hold an instance before the response arrives.
                activity.frozenBean = gson.fromJson(data.toString(),
                        activity.frozenBean.getClass());
                activity.showFrozenDetail();
            } else {
                activity.showMessageBar(activity.headerLayout, obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.headerLayout, e.toString());
        }
    }

    /**
     * content is logged as a string, so a null content is logged as text.
     */
    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.e("", "" + content);
        activity.progressDialog.dismiss();
        activity.showMessageBar(activity.headerLayout, "" + content);
    }
}
