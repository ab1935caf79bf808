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

// 填充 priceRecords / priceAdapter 并绑到 priceListView 上。
class PriceListRequestCallback extends JsonResponseCallback {
    /**
     * Callback for the bid record request.
     */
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
                // The current priceBean's class is the Gson target, so priceBean must already be
                // non-null.
                activity.priceBean = gson.fromJson(response.toString(), activity.priceBean.getClass());

                // A refresh with records clears and refills priceRecords, then binds a new adapter
                // over them.
                if (activity.refreshFlag) {
                    if (activity.priceBean.getData().size() > 0) {
                        activity.priceRecords.clear();
                        activity.priceRecords.addAll(activity.priceBean.getData());

                        activity.priceAdapter = new AuctionPriceAdapter(activity.priceRecords);
                        activity.priceListView.setAdapter(activity.priceAdapter);
                    } else {
                        // A refresh with no records hides the whole refreshView instead of showing
                        // an empty list.
                        activity.showToast("还没有出价记录");
                        activity.refreshView.setVisibility(View.GONE);
                    }
                } else {
                    if (activity.priceBean.getData().size() > 0) {
                        activity.priceRecords.addAll(activity.priceBean.getData());
                        // Load-more relies on priceAdapter already existing from an earlier
                        // refresh that returned records.
                        activity.priceAdapter.notifyDataSetChanged();
                    } else {
                        activity.showToast("没有更多信息");
                    }
                }
            } else {
                activity.showToast(response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            activity.progressDialog.dismiss();
            activity.refreshView.finishRefresh();
            activity.refreshView.finishLoadMore();
        }
    }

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
