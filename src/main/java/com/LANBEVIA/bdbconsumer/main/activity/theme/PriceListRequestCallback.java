/*
 * Handles PriceListActivity's bid-record reply. A successful status is decoded with Gson into
 * priceRequest, and its data rows are copied into prices, the list the AuctionPriceAdapter on
 * listView shows. isRefresh chooses between replacing prices under a newly bound adapter and
 * appending to them with a notify. Success, server error and transport failure all dismiss
 * progressDialog and end refreshView's refresh and load-more states, so progressDialog must be
 * non-null whenever this callback runs.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.AuctionPriceAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

// 填充 prices / adapter 并绑到 listView 上。
class PriceListRequestCallback extends JsonResponseCallback {
    final PriceListActivity activity;

    PriceListRequestCallback(PriceListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());

        Message msg = new Message();

        try {
            if ("0".equals(response.getString("status"))) {
                Gson gson = new Gson();
                // The current priceRequest's class is the Gson target, so priceRequest must already be
                // non-null.
                activity.priceRequest = gson.fromJson(response.toString(), activity.priceRequest.getClass());

                // A refresh with records clears and refills prices, then binds a new adapter
                // over them.
                if (activity.isRefresh) {
                    // A refresh that returns no records leaves prices and the adapter as they
                    // were. It toasts that there are no bids yet and hides refreshView entirely.
                    if (activity.priceRequest.getData().size() > 0) {
                        activity.prices.clear();
                        activity.prices.addAll(activity.priceRequest.getData());

                        activity.adapter = new AuctionPriceAdapter(activity.prices);
                        activity.listView.setAdapter(activity.adapter);
                    } else {
                        activity.showToast("还没有出价记录");
                        activity.refreshView.setVisibility(View.GONE);
                    }
                } else {
                    if (activity.priceRequest.getData().size() > 0) {
                        activity.prices.addAll(activity.priceRequest.getData());
                        // Load-more relies on adapter already existing from an earlier
                        // refresh that returned records.
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        activity.showToast("没有更多信息");
                    }
                }
            } else {
                // A status other than "0" shows the server's msg as a toast.
                activity.showToast(response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The dialog and refresh indicators are cleared here even when parsing fails.
            activity.progressDialog.dismiss();
            activity.refreshView.finishRefresh();
            activity.refreshView.finishLoadMore();
        }
    }

    /**
     * A transport failure toasts the error text s and clears the same indicators as the success
     * path.
     */
    @Override
    protected void onFailure(Throwable t, String s) {
        super.onFailure(t, s);
        Log.e("", s);
        activity.showToast(s);
        activity.progressDialog.dismiss();
        activity.refreshView.finishRefresh();
        activity.refreshView.finishLoadMore();
    }
}
