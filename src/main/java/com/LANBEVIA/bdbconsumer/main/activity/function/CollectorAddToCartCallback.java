/*
 * Handles the reply to an add-to-cart request from CollectorDetailActivity. A status of "0" shows
 * a timed dialog saying the item was added to the cart (加入购物车成功). Any other status shows the
 * server's "msg" in a dialog the user dismisses. A network failure dismisses the progress dialog
 * and opens an icon dialog whose text is a string resource looked up by its numeric id.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;

import org.json.JSONException;
import org.json.JSONObject;

class CollectorAddToCartCallback extends JsonResponseCallback {
    final CollectorDetailActivity activity;

    CollectorAddToCartCallback(CollectorDetailActivity collectorDetailActivity, Context context) {
        super(context);
        this.activity = collectorDetailActivity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        Log.e("", jsonObject.toString());
        try {
            if ("0".equals(jsonObject.getString("status"))) {
                this.activity.showTimedDialog("加入购物车成功");
            } else {
                this.activity.showDismissableDialog(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // This runs in finally, so the progress dialog also closes when "status" or "msg" is
            // missing and getString throws.
            this.activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        this.activity.progressDialog.dismiss();
        DialogFactory.createIconDialog(this.activity, this.activity.getResources().getString(2131624213));
    }
}
