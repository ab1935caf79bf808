/*
 * Loads the bid history into LotDetailFromMyActivity. A successful reply replaces the contents of
 * priceRecords and updates the record count. From the newest record it derives the highest bidder,
 * the current amount and the next bid price, then binds or refreshes the list adapter. The active
 * flag is set on both success and failure.
 */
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
     * Rebuilds priceRecords from the response. The first entry is taken as the current highest bid
     * and sets the next bid price.
     */
    @Override
    public void onSuccess(JSONObject obj) {
        super.onSuccess(obj);
        Log.e("", obj.toString());

        Message msg = new Message();
        // active is set before parsing, so it is true even when the status is not "0" or a
        // JSONException is thrown.
        activity.active = true;

        try {
            if ("0".equals(obj.getString("status"))) {
                Gson gson = new Gson();
                // The list is emptied before parsing. If data turns out null, priceRecords stays
                // empty while the earlier count and prices remain on screen.
                activity.priceRecords.clear();
                // recordRequest must already be non-null, because its runtime class is the type
                // Gson parses into.
                activity.recordRequest = gson.fromJson(obj.toString(), activity.recordRequest.getClass());
                if (activity.recordRequest.getData() != null) {
                    int listSize = activity.recordRequest.getData().size();
                    activity.priceRecords.addAll(activity.recordRequest.getData());
                    activity.titleLabel.setText(activity.recordRequest.getTotal() + "条");
                    if (listSize > 0) {
                        activity.highestBidderId = activity.priceRecords.get(0).getUserid();
                        activity.currentAmount = activity.priceRecords.get(0).getAmount();
                        // Both strings are parsed as long and summed. Example: currentAmount "500"
                        // and addPrice "50" give bidPrice "550", shown as "出价550". A non-numeric
                        // value throws NumberFormatException, which the JSONException handler does
                        // not catch.
                        activity.bidPrice = String.valueOf(
                                Long.valueOf(activity.currentAmount)
                                        + Long.valueOf(activity.addPrice));
                        activity.priceText.setText("出价" + activity.bidPrice);
                        activity.maxPriceText.setText("" + activity.currentAmount);
                        // The adapter is created once and then only refreshed, so it keeps
                        // pointing at the same priceRecords instance.
                        if (activity.auctionPriceAdapter == null) {
                            activity.auctionPriceAdapter = new AuctionPriceAdapter(activity.priceRecords);
                            // setWinner receives isSold both on the first bind and on each
                            // refresh.
                            activity.auctionPriceAdapter.setWinner(activity.isSold);
                            activity.commentList.setAdapter(activity.auctionPriceAdapter);
                        } else {
                            activity.auctionPriceAdapter.setWinner(activity.isSold);
                            activity.auctionPriceAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                activity.showTip(activity.tipAnchor, obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marked loaded even on failure, so code waiting on active is not left blocked.
     */
    @Override
    protected void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        Log.e("", strMsg);
        activity.active = true;
    }
}
