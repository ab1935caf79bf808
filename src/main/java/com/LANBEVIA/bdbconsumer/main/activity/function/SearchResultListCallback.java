/*
 * Handles the auction-list search reply for SearchResultActivity. On status "0" Gson parses the
 * body into the runtime class of lotList, the same field the grid callback uses. With
 * headerRefresh, auctionItems is cleared and refilled, and a new LotDetailAdapter is bound to
 * lotGrid; load-more appends and notifies productAdapter instead. A refresh that returns nothing
 * makes titleView visible. Both finally and onFailure stop the refresh and load-more animations
 * and close the progress dialog if one exists.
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

class SearchResultListCallback extends JsonResponseCallback {
    final SearchResultActivity activity;

    SearchResultListCallback(SearchResultActivity activity, Context context) {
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

                activity.lotList = gson.fromJson(response.toString(), activity.lotList.getClass());

                if(activity.headerRefresh) {
                    //刷新
                    activity.auctionItems.clear();
                    if(activity.lotList.getDatalist().size() > 0) {
                        activity.auctionItems.addAll(activity.lotList.getDatalist());
                        activity.titleView.setVisibility(View.GONE);
                    } else {
                        activity.titleView.setVisibility(View.VISIBLE);
                    }

                    // lotGrid is shared by the product, auction and shop callbacks, so binding
                    // here replaces whatever another search type had shown.
                    activity.productAdapter = new LotDetailAdapter(activity.auctionItems);
                    activity.lotGrid.setAdapter(activity.productAdapter);
                } else {
                    //加载
                    if(activity.lotList.getDatalist().size() > 0) {
                        activity.auctionItems.addAll(activity.lotList.getDatalist());
                        // Load-more needs the productAdapter created by an earlier refresh.
                        activity.productAdapter.notifyDataSetChanged();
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

            if(activity.progressDialog != null)
                activity.progressDialog.dismiss();
        }
    }
    @Override
    protected void onFailure(Throwable throwable, String errorResponse) {
        super.onFailure(throwable, errorResponse);
        Log.e("",errorResponse);
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();

        if(activity.progressDialog != null)
            activity.progressDialog.dismiss();
        activity.showMessageBar(activity.rootLayout,""+errorResponse);
    }
}
