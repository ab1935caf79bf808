/*
 * Loads the shopping cart into ShopCarActivity. On status "0" it clears shopGroups, parses the
 * response into cartQuery and copies cartQuery's data groups into shopGroups. It then puts the
 * total item count of all groups into the title and switches between the cart views and the empty
 * view. Whatever the status, the finally block calls refreshList and dismisses the progress
 * dialog. A network failure dismisses the dialog and shows a string resource in a message bar.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.base.entity.ShopCarBean;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class ShopCarLoadCallback extends JsonResponseCallback {
    final ShopCarActivity activity;

    ShopCarLoadCallback(ShopCarActivity shopCarActivity, Context context) {
        super(context);
        this.activity = shopCarActivity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        Log.e("", jsonObject.toString());
        Gson gson = new Gson();
        try {
            if ("0".equals(jsonObject.getString("status"))) {
                // Clearing first stops groups from an earlier load being listed twice when addAll
                // runs.
                this.activity.shopGroups.clear();
                this.activity.cartQuery = gson.fromJson(jsonObject.toString(), this.activity.cartQuery.getClass());
                this.activity.shopGroups.addAll(this.activity.cartQuery.getData());
                // Example: two groups holding three items and one item give the title "购物车(4)",
                // the cart label followed by the item count.
                int productCount = 0;
                for (int i = 0; i < this.activity.shopGroups.size(); i++) {
                    productCount += this.activity.shopGroups.get(i).getItems().size();
                }
                this.activity.setTitleText("购物车(" + productCount + ")");
                this.activity.updateSummary();
                if (this.activity.shopGroups.size() > 0) {
                    this.activity.emptyLayout.setVisibility(8);
                    this.activity.checkoutLayout.setVisibility(0);
                    this.activity.cartContent.setVisibility(0);
                } else {
                    this.activity.checkoutLayout.setVisibility(8);
                    // INVISIBLE (4) keeps the list's space in the layout, while the checkout bar
                    // uses GONE (8) and takes up no space.
                    this.activity.cartContent.setVisibility(4);
                    this.activity.emptyLayout.setVisibility(0);
                }
            } else {
                this.activity.showMessageBar(this.activity.toastParent, jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            this.activity.refreshList();
            this.activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        this.activity.progressDialog.dismiss();
        Log.e("", s);
        this.activity.showMessageBar(this.activity.toastParent, this.activity.getResources().getString(2131624213));
    }
}
