/*
 * Handles the lot list reply for AuctionLimitedDetailActivity and writes the results into the
 * activity's list, adapter and empty view. With status "0", headerRefresh decides between
 * replacing the list and appending a page; other statuses show msg in a message bar. The finally
 * block and onFailure both end the pull-to-refresh animations and close the dialog, so the refresh
 * view is not left spinning.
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

class LimitedDetailListCallback extends JsonResponseCallback {
    final AuctionLimitedDetailActivity activity;

    LimitedDetailListCallback(AuctionLimitedDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("",response.toString());
        try {
            if ("0".equals(response.getString("status"))){
                Gson gson = new Gson();
                // lotList must be non-null because its runtime class is the Gson target; the
                // parsed object then replaces it.
                activity.lotList = gson.fromJson(response.toString(), activity.lotList.getClass());
                if (activity.headerRefresh){
                    activity.lotDetails.clear();
                    activity.emptyText.setVisibility(View.GONE);
                    if (activity.lotList.getDatalist().size()>0){
                        activity.lotDetails.addAll(activity.lotList.getDatalist());
                        // Unlike AuctionShopListCallback, a non-empty header refresh builds a new
                        // adapter over lotDetails every time and binds it to productGrid again.
                        activity.lotListAdapter = new AuctionListAdapter(activity.lotDetails);
                        activity.lotListAdapter.setServerTime(activity.currentTime);
                        activity.productGrid.setAdapter(activity.lotListAdapter);
                    } else {
                        activity.emptyText.setVisibility(View.VISIBLE);
                        // The list has just been cleared; notifying an existing adapter makes the
                        // grid drop the old rows while the empty view shows.
                        if (activity.lotListAdapter != null) {
                            activity.lotListAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A footer load appends; an empty page only shows a toast and leaves the
                    // existing rows in place.
                    if (activity.lotList.getDatalist().size()>0){
                        activity.emptyText.setVisibility(View.GONE);
                        activity.lotDetails.addAll(activity.lotList.getDatalist());
                        activity.lotListAdapter.setServerTime(activity.currentTime);
                        activity.lotListAdapter.notifyDataSetChanged();
                    } else {
                        activity.showToast("没有更多信息");
                    }
                }
            } else {
                activity.showMessageBar(activity.headerLayout, response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            activity.refreshView.finishHeaderRefresh();
            activity.refreshView.finishFooterRefresh();
            if (activity.progressDialog!=null){
                activity.progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.e("",content);
        activity.refreshView.finishHeaderRefresh();
        activity.refreshView.finishFooterRefresh();
        if (activity.progressDialog!=null){
            activity.progressDialog.dismiss();
        }
        // The ""+content form shows the text "null" when no content is given.
        activity.showMessageBar(activity.headerLayout, ""+content);
    }
}
