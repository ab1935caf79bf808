/*
 * Handles one page of goods for the goods list and serves both pull-to-refresh and load-more. The
 * whole response is parsed into the type of the activity's lotList. When isRefresh is set,
 * lotDetails is replaced and the adapter is either created on first use or notified; otherwise the
 * page's items are appended. Both refresh indicators are completed after a success, an error
 * status, a parse exception or a network failure.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.LotDetailAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class GoodesListLoadCallback
        extends JsonResponseCallback {
    final GoodesListActivity activity;

    GoodesListLoadCallback(GoodesListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        activity.progressDialog.dismiss();
        try {
            if ("0".equals(response.getString("status"))) {
                Gson gson = new Gson();
                activity.lotList = gson.fromJson(response.toString(), activity.lotList.getClass());
                // A refresh clears lotDetails before adding, so an empty page leaves the grid
                // empty and shows countText instead.
                if (activity.isRefresh) {
                    activity.lotDetails.clear();
                    if (activity.lotList.getDatalist().size() > 0) {
                        activity.countText.setVisibility(View.GONE);
                        activity.lotDetails.addAll(activity.lotList.getDatalist());
                    } else
                        activity.countText.setVisibility(View.VISIBLE);

                    // The adapter wraps lotDetails itself, so later clears and appends only need
                    // notifyDataSetChanged.
                    if (activity.goodsAdapter == null) {
                        activity.goodsAdapter = new LotDetailAdapter(activity.lotDetails);
                        activity.goodsGrid.setAdapter(activity.goodsAdapter);
                    } else {
                        activity.goodsAdapter.notifyDataSetChanged();
                    }
                } else if (activity.lotList.getDatalist().size() > 0) {
                    activity.lotDetails.addAll(activity.lotList.getDatalist());
                    activity.goodsAdapter.notifyDataSetChanged();
                } else {
                    activity.showToast("没有更多信息");
                }
            } else {
                activity.showToast(response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The finally block still runs after this return, so the refresh indicators are
            // completed even when the reply cannot be read.
            return;
        } finally {
            activity.refreshView.onHeaderRefreshComplete();
            activity.refreshView.onFooterRefreshComplete();
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        Log.e("", message);
        activity.refreshView.onHeaderRefreshComplete();
        activity.refreshView.onFooterRefreshComplete();
        activity.progressDialog.dismiss();
        activity.showToast(message);
    }
}
