/*
 * Loads one page of auction lots into the detail screen's grid. The parsed lotList's datalist is
 * merged into the shared lotDetails list: a refresh (isRefresh) replaces its contents, and a
 * load-more appends to them. titleView serves as the empty-state view. Whatever the status and
 * whether parsing succeeds, the finally block creates or notifies the AuctionListAdapter, passes
 * it serviceOffset, and ends both the header and footer refresh animations, so the pull-to-refresh
 * view is never left spinning.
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

class DetailLotListCallback extends JsonResponseCallback {
    final AuctionDetailActivity activity;

    DetailLotListCallback(AuctionDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        try {
            if ("0".equals(response.getString("status"))) {
                Gson gson;
                gson = new Gson();
                // The target type is the runtime class of the existing lotList, so lotList must
                // already hold an instance when this callback runs.
                activity.lotList = gson.fromJson(response.toString(), activity.lotList.getClass());
                // For example, on a refresh an empty page clears lotDetails and shows titleView.
                // On a load-more an empty page keeps every item already loaded and only shows a
                // toast.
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
                activity.showMessageBar(activity.topLayout, response
                        .getString("msg"));
            }

        } catch (JSONException e) {
            // A JSON error is only printed here. The finally block still rebinds the adapter and
            // stops the refresh indicators, so the grid keeps showing the previous lotDetails.
            e.printStackTrace();
        } finally {
            // The adapter is built once around the lotDetails list object. Later pages mutate that
            // same list and only call notifyDataSetChanged. setServerTime is repeated each time so
            // the adapter gets the latest serviceOffset.
            if (activity.adapter == null) {
                activity.adapter = new AuctionListAdapter(activity.lotDetails);
                activity.adapter.setServerTime(activity.serviceOffset);
                activity.gridView.setAdapter(activity.adapter);
            } else {
                activity.adapter.setServerTime(activity.serviceOffset);
                activity.adapter.notifyDataSetChanged();
            }

            // Both the header and the footer are completed because this one callback serves
            // pull-down refresh as well as pull-up load-more.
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
        // UI work is skipped while the activity is finishing, since its views and dialog are being
        // torn down.
        if (!activity.isFinishing()) {
            Log.e("", content);
            activity.refreshView.onHeaderRefreshComplete();
            activity.refreshView.onFooterRefreshComplete();
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            activity.showToast(content);
        }
    }
}
