/*
 * Handles the reply to a direct purchase started from CollectorDetailActivity, in the same way as
 * the cart checkout. A status of "0" turns the full response into a ShopCarBean and opens
 * OrderCommitActivity with it under the "data" extra. A non-zero status, a JSON read error or a
 * network failure each reports its text through showMessageBar, anchored on the activity's
 * footerLayout. The progressDialog is dismissed in each of these outcomes.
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

class CollectorBuyCallback extends JsonResponseCallback {
    final CollectorDetailActivity activity;

    CollectorBuyCallback(CollectorDetailActivity collectorDetailActivity, Context context) {
        super(context);
        this.activity = collectorDetailActivity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        Log.e("", jsonObject.toString());
        Gson gson = new Gson();
        try {
            if ("0".equals(jsonObject.getString("status"))) {
                ShopCarBean shopcar = new ShopCarBean();
                shopcar = gson.fromJson(jsonObject.toString(), shopcar.getClass());
                Intent intent = new Intent(this.activity, OrderCommitActivity.class);
                intent.putExtra("data", shopcar);
                this.activity.startActivity(intent);
            } else {
                this.activity.showMessageBar(this.activity.footerLayout, "" + jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Unlike the cart checkout callback, a JSON read error here is also shown to the user
            // as the exception's text.
            this.activity.showMessageBar(this.activity.footerLayout, "" + e.toString());
        } finally {
            this.activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        Log.e("", s);
        this.activity.progressDialog.dismiss();
        this.activity.showMessageBar(this.activity.footerLayout, "" + s);
    }
}
