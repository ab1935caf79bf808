/*
 * Handles the classification reply for GoodesListFromDetActivity. The reply is parsed into
 * classifyBean and bound to filterSubList through a new SortFromDetAdapter, whose selection starts
 * empty. A non-zero status, a parse error or a failure shows a message bar on filterBar.
 * progressDialog is dismissed in each case.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class SortFromDetCallback extends JsonResponseCallback {
    final GoodesListFromDetActivity activity;

    SortFromDetCallback(GoodesListFromDetActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject object) {
        super.onSuccess(object);
        Log.e("", object.toString());
        activity.progressDialog.dismiss();
        Gson gson = new Gson();
        try {
            if ("0".equals(object.getString("status"))) {
                // Gson targets the runtime class of the current classifyBean, so it must be
                // non-null before the reply arrives.
                activity.classifyBean = gson.fromJson(object.toString(), activity.classifyBean.getClass());
                activity.sortAdapter = new SortFromDetAdapter(activity, activity.classifyBean);
                activity.filterSubList.setAdapter(activity.sortAdapter);
            } else {
                activity.showMessageBar(activity.filterBar, object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.filterBar, e.toString());
        }
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.e("", content);
        // The network_unavailable resource string is shown instead of the raw failure content.
        activity.showMessageBar(activity.filterBar, activity.getResources().getString(R.string.network_unavailable));
        activity.progressDialog.dismiss();
    }
}
