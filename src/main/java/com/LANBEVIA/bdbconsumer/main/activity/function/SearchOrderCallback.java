/*
 * Handles the order-search reply for SearchOrderActivity's pull-to-refresh list. On status "0"
 * Gson parses the body into the runtime class of orderDetail. headerRefresh then chooses between
 * replacing orderItems and appending to them, and titleView is shown when a refresh finds nothing
 * or the status is non-zero. The finally block runs after every success path. It creates the
 * OrderListAdapter on first use or notifies it, then closes the dialog and stops both the refresh
 * and load-more animations. onFailure does the same cleanup after showing a message bar.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.OrderListAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class SearchOrderCallback extends JsonResponseCallback{
    final SearchOrderActivity activity;
    SearchOrderCallback(SearchOrderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        Gson gson = new Gson();

        try {
            if("0".equals(response.getString("status"))) {
                // orderDetail must be non-null beforehand; its class picks the Gson target, and
                // the parsed object replaces it.
                activity.orderDetail = gson.fromJson(response.toString(), activity.orderDetail.getClass());
                if(activity.orderDetail.getList() == null){

                    activity.showToast("没有更多信息");
                    // This early return still passes through finally, so the adapter is bound or
                    // notified and the spinners stop.
                    return;
                }

                if(activity.headerRefresh) {
                    //刷新
                    if(activity.orderDetail.getList().size() > 0) {
                        activity.titleView.setVisibility(View.GONE);
                        activity.orderItems.clear();
                        activity.refreshView.setVisibility(View.VISIBLE);
                        activity.orderItems.addAll(activity.orderDetail.getList());
                    } else {
                        // An empty refresh keeps the previous orderItems and only makes titleView
                        // visible.
                        activity.titleView.setVisibility(View.VISIBLE);
                    }
                } else {
                    //加载
                    if(activity.orderDetail.getList().size() > 0) {
                        activity.titleView.setVisibility(View.GONE);
                        activity.orderItems.addAll(activity.orderDetail.getList());
                    } else {
                        activity.showToast("没有更多信息");
                    }
                }
            } else {
                activity.showMessageBar(activity.rootLayout, response.getString("msg"));
                activity.titleView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.rootLayout, e.toString());
        } finally {
            // Binding lazily here means the first reply attaches orderItems to the list view, and
            // later replies only notify the same adapter.
            if(activity.orderAdapter == null) {
                activity.orderAdapter = new OrderListAdapter(activity, activity.orderItems);
                activity.orderListView.setAdapter(activity.orderAdapter);
            } else {
                activity.orderAdapter.notifyDataSetChanged();
            }

            activity.progressDialog.dismiss();
            activity.refreshView.stopRefresh();
            activity.refreshView.stopLoadMore();
        }
    }
    @Override
    protected void onFailure(Throwable throwable, String errorResponse) {
        super.onFailure(throwable, errorResponse);
        activity.showMessageBar(activity.rootLayout,""+errorResponse);
        activity.progressDialog.dismiss();
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();
    }
}
