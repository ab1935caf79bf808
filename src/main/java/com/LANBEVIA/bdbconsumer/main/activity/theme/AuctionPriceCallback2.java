package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.AuctionPriceAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理出价记录返回结果
 */
class AuctionPriceCallback2 extends JsonResponseCallback {
    final LotDetailFromMyActivity activity;

    AuctionPriceCallback2(LotDetailFromMyActivity context, Context handler) {
        super(handler);
        this.activity = context;
    }

    /**
     * Rebuilds priceList from the response. The first entry is taken as the current highest bid
     * and sets the next bid price.
     */
    @Override
    public void onSuccess(JSONObject obj) {
        super.onSuccess(obj);
        Log.e("", obj.toString());

        Message msg = new Message();
        // Set before parsing, so the flag is true even if the response is an error or malformed.
        activity.priceLoaded = true;

        try {
            if ("0".equals(obj.getString("status"))) {
                Gson gson = new Gson();
                // Cleared before parsing, so a failed parse leaves the list empty rather than
                // stale.
                activity.priceList.clear();
                activity.priceBean = gson.fromJson(obj.toString(), activity.priceBean.getClass());
                if (activity.priceBean.getData() != null) {
                    int listSize = activity.priceBean.getData().size();
                    activity.priceList.addAll(activity.priceBean.getData());
                    activity.totalText.setText(activity.priceBean.getTotal() + "条");
                    if (listSize > 0) {
                        activity.maxPriceUserId = activity.priceList.get(0).getUserid();
                        activity.currentAmount = activity.priceList.get(0).getAmount();
                        // The next bid is the current amount plus addPrice. For example, 1200 and
                        // 100 give 1300. Both strings must parse as long, or a
                        // NumberFormatException escapes the JSONException catch.
                        activity.currentPrice = String.valueOf(
                                Long.valueOf(activity.currentAmount)
                                        + Long.valueOf(activity.addPrice));
                        activity.secondButton.setText("出价" + activity.currentPrice);
                        activity.currentPriceText.setText("" + activity.currentAmount);
                        // The adapter is created once and then only refreshed, so it keeps
                        // pointing at the same priceList instance.
                        if (activity.priceAdapter == null) {
                            activity.priceAdapter = new AuctionPriceAdapter(activity.priceList);
                            activity.priceAdapter.setWinner(activity.isWinner);
                            activity.priceListView.setAdapter(activity.priceAdapter);
                        } else {
                            activity.priceAdapter.setWinner(activity.isWinner);
                            activity.priceAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                activity.showTip(activity.layoutService, obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marked loaded even on failure, so code waiting on priceLoaded is not left blocked.
     */
    @Override
    protected void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        Log.e("", strMsg);
        activity.priceLoaded = true;
    }
}
