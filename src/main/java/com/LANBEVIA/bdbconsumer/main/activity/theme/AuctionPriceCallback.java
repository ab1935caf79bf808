/*
 * Loads a lot's bid records into LotDetailActivity's priceRecords and updates the record count. It
 * takes the top record's bidder and amount, derives the next bid from it and shows both. The
 * record list adapter is created on first use and notified afterwards. isFirstLoad is set on both
 * success and failure, which lets LotDetailRefreshHandler poll again.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.AuctionPriceAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class AuctionPriceCallback extends JsonResponseCallback {

    final LotDetailActivity activity;

    AuctionPriceCallback(LotDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        Log.e("", jsonObject.toString());
        // This is set before any parsing, so polling can resume even when the reply is malformed.
        activity.isFirstLoad = true;
        try {
            if ("0".equals(jsonObject.getString("status"))) {
                Gson gson = new Gson();
                // The list is cleared before parsing, so a reply with null data leaves no records,
                // while the count and price views keep their old text.
                activity.priceRecords.clear();
                // priceQuery must already hold an instance, because its runtime class is the Gson
                // target type.
                activity.priceQuery = gson.fromJson(jsonObject.toString(), activity.priceQuery.getClass());
                if (activity.priceQuery.getData() != null) {
                    int size = activity.priceQuery.getData().size();
                    activity.priceRecords.addAll(activity.priceQuery.getData());
                    activity.lotCountView.setText(activity.priceQuery.getTotal() + "条");
                    if (size > 0) {
                        //最高价是第一个
                        activity.maxPriceUserId = activity.priceRecords.get(0).getUserid();
                        activity.emptyField = activity.priceRecords.get(0).getAmount();
                        // The next bid is the top amount plus addPrice, both parsed as longs; for
                        // example, "1200" and "100" give "1300". A non-numeric value throws
                        // NumberFormatException, which the JSONException handler does not catch.
                        activity.currentPrice = "" + (Long.valueOf(activity.emptyField) + Long.valueOf(activity.addPrice));
                        activity.currentPriceView.setText("出价" + activity.currentPrice);
                        activity.priceView.setText("" + activity.emptyField);

                        // The adapter is bound or notified only when the reply has at least one
                        // record.
                        if (activity.auctionAdapter == null) {
                            activity.auctionAdapter = new AuctionPriceAdapter(activity.priceRecords);
                            // isEnded is passed to setWinner both on creation and on later
                            // updates.
                            activity.auctionAdapter.setWinner(activity.isEnded);

                            activity.commentList.setAdapter(activity.auctionAdapter);
                        } else {
                            activity.auctionAdapter.setWinner(activity.isEnded);
                            activity.auctionAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                activity.showTip(activity.layoutService, jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        Log.e("", s);
        activity.isFirstLoad = true;

    }
}
