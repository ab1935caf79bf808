/*
 * Applies a confirmed quantity change to a cart item in ShopCarActivity. The callback is created
 * with the group index, the item object and the new count. On status "0", it finds the item's
 * index in that group, sets the count and calls updateSummary. It then writes the item back at
 * that index and notifies cartAdapter. Other statuses and network failures show a message bar on
 * toastParent, and both paths dismiss the progress dialog.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.base.entity.ShopCarBean;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateCartCountCallback extends JsonResponseCallback {
    final ShopCarActivity activity;
    final int count;
    final int position;
    final ShopCarBean item;

    UpdateCartCountCallback(ShopCarActivity shopCarActivity, Context context, int position, ShopCarBean item, int count) {
        super(context);
        this.activity = shopCarActivity;
        this.position = position;
        this.item = item;
        this.count = count;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        Log.e("", jsonObject.toString());
        new Gson();
        try {
            if ("0".equals(jsonObject.getString("status"))) {
                // The lookup goes by object in the group's items, so item should be the instance
                // held there or one equal to it.
                int index = this.activity.shopGroups.get(this.position).getItems().indexOf(this.item);
                this.item.setCount(this.count);
                this.activity.updateSummary();
                this.activity.shopGroups.get(this.position).getItems().set(index, this.item);
                this.activity.cartAdapter.notifyDataSetChanged();
            } else {
                this.activity.showMessageBar(this.activity.toastParent, jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            this.activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        Log.e("", s);
        this.activity.progressDialog.dismiss();
        this.activity.showMessageBar(this.activity.toastParent, this.activity.getResources().getString(2131624213));
    }
}
