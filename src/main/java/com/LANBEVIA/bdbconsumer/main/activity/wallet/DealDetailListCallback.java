/*
 * Handles one page of the deal list for DealDetailActivity, with the activity's refreshing flag
 * choosing the mode. On refresh, the parsed data becomes dealItems and a new DealDetailAdapter is
 * built over it. Either the list or the empty-state title is then made visible. Otherwise a
 * non-empty page is appended to dealItems, and an empty page only shows a toast. onDealListLoaded
 * runs after every response and failure.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.main.adapter.DealDetailAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces the deal list on refresh, otherwise appends the next page.
 */
class DealDetailListCallback extends com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback {
    final DealDetailActivity activity;

    DealDetailListCallback(DealDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject obj) {
        super.onResponse(obj);
        activity.progressDialog.dismiss();
        Log.e("", obj.toString());
        Gson gson = new Gson();
        try {
            if ("0".equals(obj.getString("status"))) {
                // The whole response is parsed, and the target class comes from the existing
                // dealListBean, which must be non-null.
                activity.dealListBean = gson.fromJson(obj.toString(), activity.dealListBean.getClass());
                if (activity.refreshing) {
                    if (activity.dealListBean.getData().size() > 0) {
                        activity.titleText.setVisibility(View.GONE);
                        activity.dealListView.setVisibility(View.VISIBLE);
                    } else {
                        activity.dealListView.setVisibility(View.GONE);
                        activity.titleText.setVisibility(View.VISIBLE);
                    }
                    // dealItems becomes the parsed list object itself, so later appends and clears
                    // act on that list. The new adapter is not set on any view in this class.
                    activity.dealItems = activity.dealListBean.getData();
                    activity.dealAdapter = new DealDetailAdapter(activity,
                            activity.dealItems, activity.dealType);
                } else {
                    // In paging mode, an empty page adds nothing and only shows a toast.
                    if (activity.dealListBean.getData().size() > 0) {
                        activity.dealItems.addAll(activity.dealListBean.getData());
                    } else {
                        activity.showToast("\u6ca1\u6709\u66f4\u591a\u4fe1\u606f\u4e86");
                    }
                }
            } else {
                activity.showMessageBar(activity.headerLayout, obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.headerLayout, e.toString());
        } finally {
            // This runs in finally, so it follows success, server errors and JSON errors alike.
            activity.onDealListLoaded();
        }
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        // content may be null, so it is logged through String.valueOf.
        Log.e("", String.valueOf(content));
        activity.showMessageBar(activity.headerLayout,
                activity.getResources().getString(2131624213));
        activity.onDealListLoaded();
    }
}
