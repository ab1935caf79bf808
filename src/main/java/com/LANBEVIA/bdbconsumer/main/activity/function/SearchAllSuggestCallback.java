/*
 * Loads the search-history grid of SearchAllActivity from a JSON reply. On status "0" the body is
 * parsed with Gson into the runtime class of historyBean and replaces it. A new HistoryAdapter
 * over that data is then bound to historyGrid, and SearchAllHistoryClickListener later indexes the
 * same data by tapped position. The progress dialog is closed on both success and failure, and
 * errors go to a message bar on rootLayout.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.HistoryAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class SearchAllSuggestCallback extends JsonResponseCallback{
    final SearchAllActivity activity;
    SearchAllSuggestCallback(SearchAllActivity activity, Context context) {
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

                // historyBean must already exist, because its runtime class tells Gson which type
                // to build.
                activity.historyBean = gson.fromJson(response.toString(), activity.historyBean.getClass());

                activity.historyAdapter = new HistoryAdapter(activity.historyBean.getData());
                activity.historyGrid.setAdapter(activity.historyAdapter);
            } else {
                activity.showMessageBar(activity.rootLayout, response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The exception text itself is shown to the user after the stack trace is printed.
            activity.showMessageBar(activity.rootLayout, e.toString());
        }
    }
    @Override
    protected void onFailure(Throwable throwable, String errorResponse) {
        super.onFailure(throwable, errorResponse);
        activity.progressDialog.dismiss();
        Log.e("",""+errorResponse);
        activity.showMessageBar(activity.rootLayout,""+errorResponse);
    }
}
