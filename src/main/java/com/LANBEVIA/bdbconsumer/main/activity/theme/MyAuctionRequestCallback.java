/*
 * Receives MyAuctionActivity's lot-list reply and writes the results into that activity's fields.
 * lotList holds the decoded response, lots holds the rows shown, and adapter is an
 * AuctionListAdapter over lots. isRefresh, set by the activity before requesting, decides whether
 * rows are replaced or appended. Both onSuccess and onFailure end refreshView's refresh and
 * load-more states and dismiss progressDialog when one exists.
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

// 拍品列表请求的回调；无论解析是否成功，finally 中都会刷新列表并结束刷新状态。
class MyAuctionRequestCallback extends JsonResponseCallback {
    final MyAuctionActivity activity;

    MyAuctionRequestCallback(MyAuctionActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * A refresh replaces lots, while load-more appends to it. The adapter shares lots,
     * so only a notify is needed after the first bind.
     */
    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());

        try {
            // Only status "0" counts as success. Any other status shows the server's msg on
            // emptyLayout and leaves lots unchanged.
            if ("0".equals(response.getString("status"))) {
                Gson g = new Gson();
                // The Gson target is lotList's current runtime class, so lotList must be non-null
                // before the reply arrives.
                activity.lotList = g.fromJson(response.toString(), activity.lotList.getClass());

                // On refresh, an empty page leaves the list cleared and shows tvAccountCount as the
                // empty-state view.
                if (activity.isRefresh) {
                    activity.lots.clear();
                    activity.tvAccountCount.setVisibility(View.GONE);
                    if (activity.lotList.getDatalist().size() > 0) {
                        activity.lots.addAll(activity.lotList.getDatalist());
                    } else {
                        activity.tvAccountCount.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On load-more, an empty page keeps the existing rows and only toasts that
                    // there is nothing more.
                    if (activity.lotList.getDatalist().size() > 0) {
                        activity.tvAccountCount.setVisibility(View.GONE);
                        activity.lots.addAll(activity.lotList.getDatalist());
                    } else {
                        activity.showToast("没有更多信息");
                    }
                }
            } else {
                activity.showMessageBar(activity.emptyLayout, response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // currentTime is handed to the adapter on every reply, both when the adapter is first
            // created and on later notifies.
            if (activity.adapter == null) {
                activity.adapter = new AuctionListAdapter(activity.lots);
                activity.adapter.setServerTime(activity.currentTime);
                activity.gridView.setAdapter(activity.adapter);
            } else {
                activity.adapter.setServerTime(activity.currentTime);
                activity.adapter.notifyDataSetChanged();
            }
            activity.refreshView.finishRefresh();
            activity.refreshView.finishLoadMore();

            // progressDialog may be null here, so it is dismissed only when present.
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onFailure(Throwable t, String s) {
        super.onFailure(t, s);
        Log.e("", s);
        activity.refreshView.finishRefresh();
        activity.refreshView.finishLoadMore();
        if (activity.progressDialog != null) activity.progressDialog.dismiss();
        activity.showToast(s);
    }
}
