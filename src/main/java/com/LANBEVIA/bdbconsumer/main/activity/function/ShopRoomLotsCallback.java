/*
 * Fills the goods grid on ShopRoomActivity. With status "0", the response replaces goodsList. If
 * the list has entries, activityLayout is shown and a new LotDetailAdapter is bound to goodsGrid;
 * otherwise activityLayout is hidden. The field names cross over: this LotDetailAdapter is stored
 * in auctionAdapter, while the auction callback stores its adapter in goodsAdapter. A non-zero
 * status shows a message bar on headerLayout, and a network failure shows a toast.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.LotDetailAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class ShopRoomLotsCallback extends JsonResponseCallback {
    final ShopRoomActivity activity;

    ShopRoomLotsCallback(ShopRoomActivity shopRoomActivity, Context context) {
        super(context);
        this.activity = shopRoomActivity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        Log.e("", jsonObject.toString());
        try {
            if ("0".equals(jsonObject.getString("status"))) {
                Gson gson = new Gson();
                // goodsList must already be non-null, since Gson builds an object of its runtime
                // class. ShopRoomCollectorClickListener later reads this same list by position.
                this.activity.goodsList = gson.fromJson(jsonObject.toString(), this.activity.goodsList.getClass());
                int size = this.activity.goodsList.getDatalist().size();
                if (size > 0) {
                    this.activity.activityLayout.setVisibility(0);
                    // As with the auction list, exactly three entries are cut to the first two,
                    // and any other count is shown in full.
                    if (size == 3) {
                        this.activity.auctionAdapter = new LotDetailAdapter(this.activity.goodsList.getDatalist().subList(0, 2));
                    } else {
                        this.activity.auctionAdapter = new LotDetailAdapter(this.activity.goodsList.getDatalist());
                    }
                    this.activity.goodsGrid.setAdapter(this.activity.auctionAdapter);
                } else {
                    this.activity.activityLayout.setVisibility(8);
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
        this.activity.showToast(s);
    }
}
