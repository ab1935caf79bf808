/*
 * Handles the reply to ActivityLotListActivity's lot-list request by writing into that activity's
 * fields. lotList takes the Gson-decoded response, lotDetails holds the rows shown, and adapter is
 * the AuctionListAdapter over lotDetails on gridView. isRefresh decides whether rows are replaced
 * or appended. Success and failure both end refreshView's refresh and load-more states, and both
 * dismiss progressDialog when it exists.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.AuctionListAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

// 活动拍品列表请求的回调；错误提示显示在 headerLayout 上。
class ActivityLotListRequestCallback extends JsonResponseCallback {
    final ActivityLotListActivity activity;

    ActivityLotListRequestCallback(ActivityLotListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());

        try {
            // Only status "0" is success. Any other status shows the server's msg on headerLayout
            // and leaves lotDetails unchanged.
            if ("0".equals(response.getString("status"))) {
                Gson g = new Gson();
                // Gson decodes into lotList's current runtime class, so lotList must be non-null
                // before the reply arrives.
                activity.lotList = g.fromJson(response.toString(), activity.lotList.getClass());

                // On refresh, an empty page leaves lotDetails cleared and shows titleView. On
                // load-more, an empty page only toasts and keeps the existing rows.
                if (activity.isRefresh) {
                    activity.lotDetails.clear();
                    activity.titleView.setVisibility(View.GONE);
                    if (activity.lotList.getDatalist().size() > 0) {
                        activity.lotDetails.addAll(activity.lotList.getDatalist());
                    } else {
                        activity.titleView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (activity.lotList.getDatalist().size() > 0) {
                        activity.titleView.setVisibility(View.GONE);
                        activity.lotDetails.addAll(activity.lotList.getDatalist());
                    } else {
                        activity.showToast("没有更多信息");
                    }
                }
            } else {
                activity.showMessageBar(activity.headerLayout, response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // This runs even after a JSONException. The first reply creates the adapter, and later
            // ones only notify it because it shares lotDetails. serviceOffset is passed on every
            // reply.
            if (activity.adapter == null) {
                activity.adapter = new AuctionListAdapter(activity.lotDetails);
                activity.adapter.setServerTime(activity.serviceOffset);
                activity.gridView.setAdapter(activity.adapter);
            } else {
                activity.adapter.setServerTime(activity.serviceOffset);
                activity.adapter.notifyDataSetChanged();
            }
            activity.refreshView.finishRefresh();
            activity.refreshView.finishLoadMore();

            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onFailure(Throwable t, String s) {
        super.onFailure(t, s);
        Log.e("", s);
        // A failed pull-up goes back a page, so the next one asks for the same page again.
        if (!activity.isRefresh) activity.page--;
        activity.refreshView.finishRefresh();
        activity.refreshView.finishLoadMore();
        if (activity.progressDialog != null) activity.progressDialog.dismiss();
        activity.showToast(s);
    }
}
