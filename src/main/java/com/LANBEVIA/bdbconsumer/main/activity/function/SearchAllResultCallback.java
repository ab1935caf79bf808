/*
 * Fills the hot-search list of SearchAllActivity from a JSON reply. Both onSuccess and onFailure
 * dismiss the progress dialog first. On status "0" the body is parsed with Gson into the runtime
 * class of the current hotBean, and a new SearchHistoryAdapter over its data is set on
 * historyList. A non-zero status, a JSON error or a request failure is shown in a message bar on
 * rootLayout.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.SearchHistoryAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class SearchAllResultCallback extends JsonResponseCallback{
    final SearchAllActivity activity;
    SearchAllResultCallback(SearchAllActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());

        //取消对话框
        activity.progressDialog.dismiss();

        try {
            if("0".equals(response.getString("status"))) {
                Gson gson = new Gson();

                // hotBean must be non-null beforehand; its class is the Gson target, and the
                // parsed object replaces it for later clicks.
                activity.hotBean = gson.fromJson(response.toString(), activity.hotBean.getClass());

                activity.hotAdapter = new SearchHistoryAdapter(activity.hotBean.getData());
                activity.historyList.setAdapter(activity.hotAdapter);
            } else {
                activity.showMessageBar(activity.rootLayout, response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.rootLayout, e.toString());
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String errorResponse) {
        super.onFailure(throwable, errorResponse);
        // String concatenation turns a null errorResponse into the text "null" instead of
        // throwing.
        Log.e("",""+errorResponse);

        //取消对话框
        activity.progressDialog.dismiss();

        activity.showMessageBar(activity.rootLayout, ""+errorResponse);
    }
}
