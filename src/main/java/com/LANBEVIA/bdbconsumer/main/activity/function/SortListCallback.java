/*
 * Handles the option-group reply for GoodesListActivity. The reply is parsed into proClassify and
 * bound to filterSubList through a new SortGroupAdapter, whose selection starts empty. A non-zero
 * status, a parse error or a failure shows a message bar on filterBar, and progressDialog is
 * dismissed in every case.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class SortListCallback extends JsonResponseCallback {
    final GoodesListActivity activity;

    SortListCallback(GoodesListActivity activity, Context context) {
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
                // Gson targets the runtime class of the current proClassify, so it must be
                // non-null before the reply arrives.
                activity.proClassify = gson.fromJson(object.toString(), activity.proClassify.getClass());
                activity.sortAdapter = new SortGroupAdapter(activity, activity.proClassify);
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
        activity.showMessageBar(activity.filterBar, activity.getResources().getString(R.string.network_unavailable));
        activity.progressDialog.dismiss();
    }
}
