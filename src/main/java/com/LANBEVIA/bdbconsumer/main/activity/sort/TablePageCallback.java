/*
 * Handles a page of lots for EmeraldTableActivity and writes it into the lotDetails list that the
 * goods grid adapter reads. Product mode uses LotDetailAdapter, and auction mode uses
 * AuctionListAdapter, which also gets the activity's serverTime. The pull-to-refresh and load-more
 * indicators on refreshView are both stopped after every reply or failure.
 */
package com.LANBEVIA.bdbconsumer.main.activity.sort;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.AuctionListAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.LotDetailAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a page of lots for the table screen; isRefreshing replaces the list and rebuilds the adapter,
 * otherwise rows are appended.
 */
class TablePageCallback extends JsonResponseCallback {
    final EmeraldTableActivity activity;

    TablePageCallback(EmeraldTableActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) {
        super.onSuccess(data);
        Log.e("", data.toString());
        activity.loadingDialog.dismiss();

        try {
            if("0".equals(data.getString("status"))) {
                Gson gson = new Gson();
                // The class of the existing lotList sets the parse target, so lotList must be
                // non-null.
                activity.lotList = gson.fromJson(data.toString(), activity.lotList.getClass());
                if(activity.isRefreshing) {
                    activity.lotDetails.clear();
                    if(activity.lotList.getDatalist().size() > 0) {
                        // filterText is the empty-state notice. It is hidden when the refreshed
                        // page has rows and shown when it has none.
                        activity.filterText.setVisibility(View.GONE);
                        activity.lotDetails.addAll(activity.lotList.getDatalist());
                    } else {
                        activity.filterText.setVisibility(View.VISIBLE);
                    }

                    // A refresh builds a new adapter for the current mode around the same
                    // lotDetails list.
                    if(activity.isProductMode) {
                        activity.lotAdapter = new LotDetailAdapter(activity.lotDetails);
                        activity.goodsGrid.setAdapter(activity.lotAdapter);
                    } else {
                        activity.auctionAdapter = new AuctionListAdapter(activity.lotDetails);
                        activity.auctionAdapter.setServerTime(activity.serverTime);
                        activity.goodsGrid.setAdapter(activity.auctionAdapter);
                    }
                } else {
                    // Appending relies on lotAdapter or auctionAdapter having been built by an
                    // earlier refresh, because only notifyDataSetChanged is called here.
                    if(activity.lotList.getDatalist().size() > 0) {
                        activity.lotDetails.addAll(activity.lotList.getDatalist());
                    } else {
                        activity.showToast("没有更多了");
                    }

                    if(activity.isProductMode)
                        activity.lotAdapter.notifyDataSetChanged();
                    else {
                        activity.auctionAdapter.setServerTime(activity.serverTime);
                        activity.auctionAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Error statuses and parse failures leave lotDetails and the grid untouched.
                activity.showToast(data.getString("msg"));
            }
        } catch(JSONException je) {
            je.printStackTrace();
        } finally {
            // Both indicators are stopped whichever action started the request, on success, error
            // status and parse failure alike.
            activity.refreshView.stopRefresh();
            activity.refreshView.stopLoadMore();
        }
    }

    @Override
    protected void onFailure(Throwable tb, String res) {
        super.onFailure(tb, res);

        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();
        Log.e("", res);
        activity.loadingDialog.dismiss();
        // Failures show the raw response text as a toast.
        activity.showToast(res);
    }
}
