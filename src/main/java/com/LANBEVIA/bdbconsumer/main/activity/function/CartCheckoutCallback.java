/*
 * Handles the server's reply to a checkout request from ShopCarActivity. When the status is "0",
 * Gson maps the whole response JSON onto a ShopCarBean, which is passed as the "data" extra to
 * OrderCommitActivity. Any other status shows the server's "msg" as a toast. Both the success and
 * failure paths dismiss the activity's progressDialog, so the activity is expected to show that
 * dialog before it sends the request.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.base.entity.ShopCarBean;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class CartCheckoutCallback extends JsonResponseCallback {
    final ShopCarActivity activity;

    CartCheckoutCallback(ShopCarActivity shopCarActivity, Context context) {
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
                ShopCarBean shopcar = new ShopCarBean();
                // The new bean is only used to give Gson its runtime class, and the parsed object
                // then replaces it.
                shopcar = gson.fromJson(jsonObject.toString(), shopcar.getClass());
                Intent intent = new Intent(this.activity, OrderCommitActivity.class);
                intent.putExtra("data", shopcar);
                this.activity.startActivity(intent);
            } else {
                this.activity.showToast(jsonObject.getString("msg"));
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
        Log.e("", String.valueOf(s));
        this.activity.progressDialog.dismiss();
        this.activity.showToast(s);
    }
}
