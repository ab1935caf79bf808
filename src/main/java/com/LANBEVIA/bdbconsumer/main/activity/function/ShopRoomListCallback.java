/*
 * Fills the auction grid on ShopRoomActivity. With status "0", the response replaces auctionList.
 * If the list has entries, auctionLayout is shown and a new AuctionListAdapter, given
 * serverTimeMillis, is bound to auctionGrid; otherwise auctionLayout is hidden. A non-zero status
 * shows the server's message on headerLayout, and a network failure only logs and dismisses the
 * progress dialog.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.AuctionListAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class ShopRoomListCallback extends JsonResponseCallback {
    final ShopRoomActivity activity;

    ShopRoomListCallback(ShopRoomActivity shopRoomActivity, Context context) {
        super(context);
        this.activity = shopRoomActivity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        this.activity.progressDialog.dismiss();
        Log.e("", jsonObject.toString());
        try {
            if ("0".equals(jsonObject.getString("status"))) {
                Gson gson = new Gson();
                this.activity.auctionList = gson.fromJson(jsonObject.toString(), this.activity.auctionList.getClass());
                int size = this.activity.auctionList.getDatalist().size();
                if (size > 0) {
                    this.activity.auctionLayout.setVisibility(0);
                    // Example: three entries give subList(0, 2), so two are shown, while one, two,
                    // or four or more entries are shown in full.
                    if (size == 3) {
                        // The sublist starts at index 0, so adapter positions still match the
                        // datalist positions that the click listener reads.
                        this.activity.goodsAdapter = new AuctionListAdapter(this.activity.auctionList.getDatalist().subList(0, 2));
                    } else {
                        this.activity.goodsAdapter = new AuctionListAdapter(this.activity.auctionList.getDatalist());
                    }
                    // This is set before setAdapter, so the value is already in place when the
                    // grid first asks for rows.
                    this.activity.goodsAdapter.setServerTime(this.activity.serverTimeMillis);
                    this.activity.auctionGrid.setAdapter(this.activity.goodsAdapter);
                } else {
                    this.activity.auctionLayout.setVisibility(8);
                }
            } else {
                this.activity.showMessageBar(this.activity.headerLayout, jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (this.activity.progressDialog != null) {
                this.activity.progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        Log.e("", s);
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
    }
}
