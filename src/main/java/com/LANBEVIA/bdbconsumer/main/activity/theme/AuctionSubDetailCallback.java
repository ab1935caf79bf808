/*
 * Takes the JSON reply for one page of lots, parses it with Gson into AuctionSubDetailActivity's
 * lotList and merges it into the lots list behind the grid. The activity's isRefresh flag decides
 * whether the page replaces lots or is appended to it. tvAccountCount is shown only when a refresh
 * returns nothing, and an empty load-more gives a toast instead. The finally block updates the
 * adapter with currentTime, stops both refresh animations and closes the progress dialog. Failure
 * handling is skipped entirely once the activity is finishing.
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

class AuctionSubDetailCallback extends JsonResponseCallback {

    final AuctionSubDetailActivity activity;

    AuctionSubDetailCallback(AuctionSubDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        Log.e("", jsonObject.toString());
        try {
            // Any status other than "0" shows the server's msg in a message bar over emptyLayout.
            // A missing key is printed, and the finally block still runs.
            if ("0".equals(jsonObject.getString("status"))) {
                Gson gson = new Gson();
                // lotList must already hold an instance, because its runtime class is the Gson
                // target type.
                activity.lotList = gson.fromJson(jsonObject.toString(), activity.lotList.getClass());
                // Example: a refresh with zero items empties lots and shows tvAccountCount, while
                // a load-more with zero items keeps lots unchanged and only toasts.
                if (activity.isRefresh) {
                    activity.lots.clear();
                    activity.tvAccountCount.setVisibility(View.GONE);
                    if (activity.lotList.getDatalist().size() > 0) {
                        activity.lots.addAll(activity.lotList.getDatalist());
                    } else {
                        activity.tvAccountCount.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (activity.lotList.getDatalist().size() > 0) {
                        activity.tvAccountCount.setVisibility(View.GONE);
                        activity.lots.addAll(activity.lotList.getDatalist());
                    } else {
                        activity.showToast("没有更多信息");
                    }
                }
            } else {
                activity.showMessageBar(activity.emptyLayout, jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The adapter wraps the lots list itself, so changes go through clear and
            // addAll, never through reassignment.
            if (activity.adapter == null) {
                activity.adapter = new AuctionListAdapter(activity.lots);
                // currentTime is pushed to the adapter on both the create path and the notify
                // path, so it always gets the latest value.
                activity.adapter.setServerTime(activity.currentTime);
                activity.gridView.setAdapter(activity.adapter);
            } else {
                activity.adapter.setServerTime(activity.currentTime);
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
    protected void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        // When the screen is closing, none of the views, dialogs or toasts are touched.
        if (!activity.isFinishing()) {
            Log.e("", s);
            activity.refreshView.finishRefresh();
            activity.refreshView.finishLoadMore();
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            activity.showToast(s);
        }
    }
}
