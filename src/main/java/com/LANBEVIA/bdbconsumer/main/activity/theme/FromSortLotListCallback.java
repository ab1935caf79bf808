/*
 * Loads one page of lots into the from-sort screen's product grid. The parsed lotList's datalist
 * replaces the shared lotDetails when headerRefresh is set and is appended otherwise; headerText
 * serves as the empty-state view. SortPopupItemClickListener sets page to 1 and headerRefresh to
 * true before reloadLots, so picking a filter replaces the list. The finally block always creates
 * or notifies lotListAdapter with serviceTime and ends both refresh animations.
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

class FromSortLotListCallback extends JsonResponseCallback {
    final AuctionDetailFromSortActivity activity;

    FromSortLotListCallback(AuctionDetailFromSortActivity auctionDetailFromSortActivity,
            Context context) {
        super(context);
        activity = auctionDetailFromSortActivity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        try {
            if ("0".equals(response.getString("status"))) {
                Gson gson;
                gson = new Gson();
                // lotList must be non-null here, because its runtime class is the Gson target
                // type.
                activity.lotList = gson.fromJson(response.toString(), activity.lotList.getClass());
                // For example, a header refresh returning 0 items empties lotDetails and shows
                // headerText. A load-more returning 0 items keeps the existing lots and only shows
                // a toast.
                if (activity.headerRefresh) {
                    activity.lotDetails.clear();
                    activity.headerText.setVisibility(View.GONE);
                    if (activity.lotList.getDatalist().size() > 0) {
                        activity.lotDetails.addAll(activity.lotList.getDatalist());
                    } else {
                        activity.headerText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (activity.lotList.getDatalist().size() > 0) {
                        activity.headerText.setVisibility(View.GONE);
                        activity.lotDetails.addAll(activity.lotList.getDatalist());
                    } else {
                        activity.showToast("没有更多信息");
                    }
                }
            } else {
                activity.showMessageBar(activity.toolbar, response
                        .getString("msg"));
            }

        } catch (JSONException e) {
            // A JSON error is only printed. The finally block still refreshes the grid from the
            // unchanged lotDetails and stops both indicators.
            e.printStackTrace();
        } finally {
            // The adapter is created once around lotDetails. Later pages change that same list and
            // only need notifyDataSetChanged, with serviceTime passed again each time.
            if (activity.lotListAdapter == null) {
                activity.lotListAdapter = new AuctionListAdapter(activity.lotDetails);
                activity.lotListAdapter.setServerTime(activity.serviceTime);
                activity.productGrid.setAdapter(activity.lotListAdapter);
            } else {
                activity.lotListAdapter.setServerTime(activity.serviceTime);
                activity.lotListAdapter.notifyDataSetChanged();
            }
            activity.refreshView.onHeaderRefreshComplete();
            activity.refreshView.onFooterRefreshComplete();
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.e("", content);
        // On failure, both refresh indicators are stopped and the raw failure content is shown as
        // a toast.
        activity.refreshView.onHeaderRefreshComplete();
        activity.refreshView.onFooterRefreshComplete();
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        activity.showToast(content);
    }
}
