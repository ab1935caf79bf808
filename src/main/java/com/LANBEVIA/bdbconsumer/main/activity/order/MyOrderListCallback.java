/*
 * Receives one page of orders for the order list. On status "0", Gson replaces orderDetail. In
 * refresh mode, orders is cleared and refilled, and the view switches between the list and an
 * empty-state view. Otherwise, new rows are appended as the next page. The finally block creates
 * or refreshes the adapter and ends the progress dialog and both refresh indicators, so the UI
 * resets even when parsing throws.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.OrderListAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class MyOrderListCallback extends JsonResponseCallback {
    final MyOrderActivity activity;
    /**
     * type is passed into every OrderListAdapter built here.
     */
    final int type;

    MyOrderListCallback(MyOrderActivity myOrderActivity, Context context, int i) {
        super(context);
        this.activity = myOrderActivity;
        this.type = i;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        Gson gson = new Gson();
        try {
            if ("0".equals(response.getString("status"))) {
                this.activity.orderDetail = gson.fromJson(response.toString(), this.activity.orderDetail.getClass());
                // A null list means no page came back; a fixed toast is shown and orders is left
                // as it was.
                if (this.activity.orderDetail.getList() == null) {
                    this.activity.showToast("没有更多信息");
                } else if (this.activity.refreshing) {
                    // A refresh drops earlier pages before adding the new first page.
                    this.activity.orders.clear();
                    if (this.activity.orderDetail.getList().size() > 0) {
                        // 8 and 0 are View.GONE and View.VISIBLE. A non-empty page hides titleView
                        // and shows the list; an empty page does the reverse.
                        this.activity.titleView.setVisibility(8);
                        this.activity.refreshView.setVisibility(0);
                        this.activity.orders.addAll(this.activity.orderDetail.getList());
                    } else {
                        this.activity.titleView.setVisibility(0);
                        this.activity.refreshView.setVisibility(8);
                    }
                } else if (this.activity.orderDetail.getList().size() > 0) {
                    this.activity.orders.addAll(this.activity.orderDetail.getList());
                } else {
                    this.activity.showToast("没有更多信息");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
        } finally {
            // Rebuild the adapter on refresh, otherwise just notify it
            if (this.activity.orderAdapter == null) {
                // The first completed reply always builds the adapter, whatever the mode.
                this.activity.orderAdapter = new OrderListAdapter(this.activity, this.activity.orders, this.type);
                this.activity.orderListView.setAdapter(this.activity.orderAdapter);
            } else if (this.activity.refreshing) {
                this.activity.orderAdapter = null;
                this.activity.orderAdapter = new OrderListAdapter(this.activity, this.activity.orders, this.type);
                this.activity.orderListView.setAdapter(this.activity.orderAdapter);
            } else {
                this.activity.orderAdapter.notifyDataSetChanged();
            }
            this.activity.progressDialog.dismiss();
            this.activity.refreshView.finishRefresh();
            this.activity.refreshView.finishLoadMore();
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        // Views are only touched while the activity is not closing.
        if (!this.activity.isFinishing()) {
            // orderAdapter stays null until the first reply completes, so an earlier failure has
            // nothing to notify.
            if (this.activity.orderAdapter != null) {
                this.activity.orderAdapter.notifyDataSetChanged();
            }
            this.activity.progressDialog.dismiss();
            this.activity.refreshView.finishRefresh();
            this.activity.refreshView.finishLoadMore();
        }
    }
}
