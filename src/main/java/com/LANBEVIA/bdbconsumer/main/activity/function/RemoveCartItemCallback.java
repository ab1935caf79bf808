/*
 * Applies a confirmed cart-item deletion to ShopCarActivity's local data. The callback is built
 * with the index of a shop group and the item object to remove. On status "0", the item is removed
 * from that group's items, removeEmptyGroup gets the group index and updateSummary is called.
 * Other statuses and network failures show a message bar on toastParent.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.base.entity.ShopCarBean;

import org.json.JSONException;
import org.json.JSONObject;

class RemoveCartItemCallback extends JsonResponseCallback {
    final ShopCarActivity activity;
    final int position;
    final ShopCarBean item;

    RemoveCartItemCallback(ShopCarActivity shopCarActivity, Context context, int position, ShopCarBean item) {
        super(context);
        this.activity = shopCarActivity;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        Log.e("", jsonObject.toString());
        try {
            if ("0".equals(jsonObject.getString("status"))) {
                // Removal goes by object, not by position, so item must be the instance held in
                // the list or one equal to it.
                this.activity.shopGroups.get(this.position).getItems().remove(this.item);
                this.activity.removeEmptyGroup(this.position);
                this.activity.updateSummary();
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
