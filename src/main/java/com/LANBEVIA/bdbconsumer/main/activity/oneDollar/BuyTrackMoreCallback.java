/*
 * Handles the JSON reply for one page of list entries and writes the results straight into the
 * activity's fields. On status "0" the reply is parsed into the activity's buyTrack model. A
 * refresh replaces the list, or shows the title text instead of the list when the page is empty,
 * while a load-more appends to the list. Both paths then update the adapter, dismiss the progress
 * dialog and stop both refresh indicators.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.BuyTrackAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class BuyTrackMoreCallback extends JsonResponseCallback {
    final BuyTrackMoreActivity activity;

    BuyTrackMoreCallback(BuyTrackMoreActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        Gson gson = new Gson();
        try {
            if ("0".equals(response.getString("status"))) {
                // The target type is taken from the current buyTrack, so that field must be
                // non-null before the first reply; the parsed object then replaces it.
                activity.buyTrack = gson.fromJson(response.toString(), activity.buyTrack.getClass());
                if (activity.refreshing) {
                    if (activity.buyTrack.getData().size() > 0) {
                        // The list is cleared only when new data arrived, so an empty refresh
                        // keeps the old entries but hides the list view.
                        activity.buyTracks.clear();
                        activity.titleText.setVisibility(View.GONE);
                        activity.refreshView.setVisibility(View.VISIBLE);
                        activity.buyTracks.addAll(activity.buyTrack.getData());
                    } else {
                        activity.titleText.setVisibility(View.VISIBLE);
                        activity.refreshView.setVisibility(View.GONE);
                    }
                } else {
                    if (activity.buyTrack.getData().size() > 0) {
                        activity.buyTracks.addAll(activity.buyTrack.getData());
                    } else {
                        // An empty load-more leaves the list and the page counter unchanged,
                        // unlike onFailure.
                        activity.showToast("没有更多信息");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs even when status is not "0" or parsing throws. The adapter is made once and
            // bound to buyTracks, so later changes need only a notify.
            if (activity.adapter == null) {
                activity.adapter = new BuyTrackAdapter(activity, activity.buyTracks);
                activity.listView.setAdapter(activity.adapter);
            } else {
                activity.adapter.notifyDataSetChanged();
            }
            activity.progressDialog.dismiss();
            activity.refreshView.stopRefresh();
            activity.refreshView.stopLoadMore();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String ex) {
        super.onFailure(throwable, ex);
        // A failed pull-up goes back a page, so the next one asks for the same page again.
        if (!activity.refreshing) activity.page--;
        // The adapter is still null if the very first request fails.
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
        activity.progressDialog.dismiss();
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();
    }
}
