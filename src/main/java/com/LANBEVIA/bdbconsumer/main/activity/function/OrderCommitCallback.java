/*
 * Handles the reply to committing an order from the detail screen. On status "0" the whole
 * response is parsed into a ShopCarBean and passed as the "data" extra to OrderCommitActivity. Any
 * other status or a parse error shows a message bar on mess_pannel_layout. The progress dialog is
 * closed in a finally block, and onFailure closes it as well.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.entity.ShopCarBean;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class OrderCommitCallback
        extends JsonResponseCallback {
    final CollectorDetailFromDeActivity activity;

    OrderCommitCallback(CollectorDetailFromDeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        Gson gson = new Gson();
        try {
            if ("0".equals(response.getString("status"))) {
                ShopCarBean bean = new ShopCarBean();
                // The new bean exists only to give Gson its class; the parsed object replaces it.
                bean = gson.fromJson(response.toString(), bean.getClass());
                Intent intent = new Intent(activity, OrderCommitActivity.class);
                // Passing the bean as an extra requires ShopCarBean to be Serializable or
                // Parcelable.
                intent.putExtra("data", bean);
                activity.startActivity(intent);
            } else {
                activity.showMessageBar(activity.mess_pannel_layout, "" + response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.mess_pannel_layout, "" + e.toString());
        } finally {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        Log.e("", message);
        activity.progressDialog.dismiss();
        activity.showMessageBar(activity.mess_pannel_layout, "" + message);
    }
}
