/*
 * Parses a page of auction lots from the reply with Gson and merges it into the activity's lots
 * list, which backs the grid adapter. Whatever the parse outcome, the finally block binds or
 * refreshes the adapter with the current server time, ends both the pull-to-refresh and the
 * load-more states, and closes the progress dialog. A failed request ends those states too and
 * shows the error as a toast.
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

/**
 * Loads a page of auction lots; isRefresh chooses between replacing the list and appending to
 * it.
 */
class MoreAuctionCallback extends JsonResponseCallback {
    final MoreAuctionDetailActivity activity;

    MoreAuctionCallback(MoreAuctionDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        try {
            if ("0".equals(response.getString("status"))) {
                Gson gson = new Gson();
                // The class of the existing lotList is the Gson target, so lotList must be
                // non-null before the first reply; the parsed object then replaces it.
                activity.lotList = gson.fromJson(response.toString(), activity.lotList.getClass());
                if (activity.isRefresh) {
                    activity.lots.clear();
                    // The count view is hidden first and shown again only when the fresh page is
                    // empty; e.g. a refresh returning zero items leaves lots empty with the view
                    // visible.
                    activity.tvAccountCount.setVisibility(View.GONE);
                    if (activity.lotList.getDatalist().size() > 0) {
                        activity.lots.addAll(activity.lotList.getDatalist());
                    } else {
                        activity.tvAccountCount.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On load-more an empty page keeps the current lots and view state and only
                    // reports that there is nothing more.
                    if (activity.lotList.getDatalist().size() > 0) {
                        activity.tvAccountCount.setVisibility(View.GONE);
                        activity.lots.addAll(activity.lotList.getDatalist());
                    } else {
                        activity.showToast("没有更多信息");
                    }
                }
            } else {
                // A non-zero status leaves lots untouched, and the finally block still redraws the
                // grid.
                activity.showMessageBar(activity.emptyLayout, response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The adapter wraps lots directly, so later changes only need
            // notifyDataSetChanged.
            if (activity.adapter == null) {
                activity.adapter = new AuctionListAdapter(activity.lots);
                // The server time is passed to the adapter on every reply, before the grid is
                // bound or redrawn.
                activity.adapter.setServerTime(activity.currentTime);
                activity.gridView.setAdapter(activity.adapter);
            } else {
                activity.adapter.setServerTime(activity.currentTime);
                activity.adapter.notifyDataSetChanged();
            }
            // Both stop calls are made regardless of which gesture started the request.
            activity.refreshView.stopRefresh();
            activity.refreshView.stopLoadMore();
            if (activity.progressDialog != null) activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable e, String response) {
        super.onFailure(e, response);
        Log.e("", response);
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();
        if (activity.progressDialog != null) activity.progressDialog.dismiss();
        activity.showToast(response);
    }
}
