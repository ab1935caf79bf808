/*
 * Loads pages of recommended lots into EmeraldMainActivity.lotDetails, which the grid adapter
 * reads directly. firstPage decides whether the list is replaced or appended to, and the
 * headerTitle text tells the user whether more rows exist. The finally block rebinds or refreshes
 * the product or auction adapter on every reply, including error statuses and parse failures.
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

class RecommendCallback extends JsonResponseCallback {
    final EmeraldMainActivity activity;

    RecommendCallback(EmeraldMainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) {
        super.onSuccess(data);
        Log.e("", data.toString());
        // The dialog is closed before parsing, so it goes away even if the reply is malformed.
        activity.loadingDialog.dismiss();

        try {
            if("0".equals(data.getString("status"))) {
                Gson gson = new Gson();
                // The full response is parsed into the class of the existing lotList, which must
                // therefore be non-null.
                activity.lotList = gson.fromJson(data.toString(), activity.lotList.getClass());
                if(activity.firstPage) {
                    activity.lotDetails.clear();
                    if(activity.lotList.getDatalist().size() > 0) {
                        activity.lotDetails.addAll(activity.lotList.getDatalist());
                    } else {
                        activity.headerTitle.setText("暂时没有推荐了");
                    }
                } else {
                    if(activity.lotList.getDatalist().size() > 0) {
                        activity.headerTitle.setText("加载更多");
                        activity.lotDetails.addAll(activity.lotList.getDatalist());
                    } else {
                        activity.headerTitle.setText("没有更多了");
                    }
                }
            } else {
                activity.showToast(data.getString("msg"));
            }
        } catch(JSONException je) {
            je.printStackTrace();
        } finally {
            if(activity.isProductMode) {
                if(activity.firstPage) {
                    // A first page creates a new adapter around the same lotDetails list. Later
                    // pages only call notify, so they depend on an adapter built by an earlier
                    // first-page reply.
                    activity.productAdapter = new LotDetailAdapter(activity.lotDetails);
                    activity.goodsGridView.setAdapter(activity.productAdapter);
                } else {
                    activity.productAdapter.notifyDataSetChanged();
                }
            } else {
                if(activity.firstPage) {
                    activity.auctionAdapter = new AuctionListAdapter(activity.lotDetails);
                    // The auction adapter gets the activity's current serverTime on each reply,
                    // both when it is created and when it is refreshed.
                    activity.auctionAdapter.setServerTime(activity.serverTime);
                    activity.goodsGridView.setAdapter(activity.auctionAdapter);
                } else {
                    activity.auctionAdapter.setServerTime(activity.serverTime);
                    activity.auctionAdapter.notifyDataSetChanged();
                }
            }
            activity.headerTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onFailure(Throwable tb, String res) {
        super.onFailure(tb, res);
        Log.e("", String.valueOf(res));

        activity.loadingDialog.dismiss();
        activity.headerTitle.setVisibility(View.VISIBLE);
        // A network failure shows the raw response text as a toast and makes the header visible.
        activity.showToast(res);
    }
}
