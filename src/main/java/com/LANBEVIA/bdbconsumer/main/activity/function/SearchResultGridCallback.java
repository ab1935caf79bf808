/*
 * Handles the product search reply for SearchResultActivity's grid. On status "0" Gson parses the
 * body into the runtime class of lotList. With headerRefresh, productItems is rebuilt and bound
 * through a new AuctionListAdapter that is given serviceTimeOffset; otherwise new rows are
 * appended and the existing adapter is notified. Both finally and onFailure stop the refresh and
 * load-more animations, and errors reach a message bar on rootLayout.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.AuctionListAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class SearchResultGridCallback extends JsonResponseCallback {
    final SearchResultActivity activity;

    SearchResultGridCallback(SearchResultActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());

        //取消对话框
        activity.progressDialog.dismiss();

        try {
            if("0".equals(response.getString("status"))) {
                Gson gson = new Gson();

                // lotList must be non-null here, because its class is the Gson target;
                // SearchResultListCallback parses into this same field.
                activity.lotList = gson.fromJson(response.toString(), activity.lotList.getClass());

                if(activity.headerRefresh) {
                    //刷新
                    // A refresh replaces the products, so an empty one leaves none.
                    activity.productItems.clear();
                    if(activity.lotList.getDatalist().size() > 0) {
                        activity.productItems.addAll(activity.lotList.getDatalist());
                        activity.titleView.setVisibility(View.GONE);
                    } else {
                        activity.titleView.setVisibility(View.VISIBLE);
                    }

                    activity.auctionAdapter = new AuctionListAdapter(activity.productItems);
                    // Every rebuilt adapter receives serviceTimeOffset again, because the previous
                    // adapter is discarded on refresh.
                    activity.auctionAdapter.setServerTime(activity.serviceTimeOffset);
                    activity.lotGrid.setAdapter(activity.auctionAdapter);
                } else {
                    //加载
                    if(activity.lotList.getDatalist().size() > 0) {
                        activity.productItems.addAll(activity.lotList.getDatalist());
                        // Load-more relies on the auctionAdapter that an earlier refresh created.
                        activity.auctionAdapter.notifyDataSetChanged();
                    } else {
                        activity.showToast("没有更多信息");
                    }
                }

            } else {
                activity.showMessageBar(activity.rootLayout, response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.rootLayout, e.toString());
        } finally {
            activity.refreshView.stopRefresh();
            activity.refreshView.stopLoadMore();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String errorResponse) {
        super.onFailure(throwable, errorResponse);
        Log.e("",errorResponse);
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();

        // The null check lets this cleanup run even when no progress dialog was ever created.
        if(activity.progressDialog != null)
            activity.progressDialog.dismiss();
        activity.showMessageBar(activity.rootLayout,""+errorResponse);
    }
}
