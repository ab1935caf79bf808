/*
 * Takes the JSON reply for one page of auction lots and parses it with Gson into
 * ActivityAuctionActivity's lotList. It then merges the page into the lotDetails list that the
 * grid adapter shows. The activity's isRefresh flag decides whether the page replaces the list
 * (pull-down) or is appended to it (load-more), and titleView appears only when a refresh comes
 * back empty. The finally block runs even after a parse error: it creates or notifies the adapter,
 * stops both pull-refresh animations and closes the progress dialog. A network failure does the
 * same cleanup apart from the adapter, then toasts the error text.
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

class ActivityAuctionCallback extends JsonResponseCallback {

    final ActivityAuctionActivity activity;

    ActivityAuctionCallback(ActivityAuctionActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        Log.e("", jsonObject.toString());
        try {
            // A status of "0" means success; any other status shows the server's msg in a message
            // bar over headerLayout. A missing status key throws JSONException, which is only
            // printed, and the finally block still restores the UI.
            if ("0".equals(jsonObject.getString("status"))) {
                Gson gson = new Gson();
                // lotList must already hold an instance, because its runtime class is the Gson
                // target type; the whole reply is parsed, not just one field.
                activity.lotList = gson.fromJson(jsonObject.toString(), activity.lotList.getClass());
                // Example: a refresh that returns zero items leaves lotDetails empty with
                // titleView visible, while a load-more that returns zero items keeps the list and
                // toasts a no-more-data message.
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
                activity.showMessageBar(activity.headerLayout, jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The adapter is created on the first reply over lotDetails; later replies only push
            // the current serviceOffset and notify it.
            if (activity.adapter == null) {
                activity.adapter = new AuctionListAdapter(activity.lotDetails);
                activity.adapter.setServerTime(activity.serviceOffset);
                activity.gridView.setAdapter(activity.adapter);
            } else {
                activity.adapter.setServerTime(activity.serviceOffset);
                activity.adapter.notifyDataSetChanged();
            }
            // Both finish calls run, so the animation is stopped whether a pull-down or a
            // load-more started the request.
            activity.pullRefresh.finishRefresh();
            activity.pullRefresh.finishLoadMore();
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        Log.e("", s);
        activity.pullRefresh.finishRefresh();
        activity.pullRefresh.finishLoadMore();
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        activity.showToast(s);
    }
}
