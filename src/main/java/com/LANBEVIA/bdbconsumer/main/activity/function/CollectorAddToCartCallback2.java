/*
 * Handles the reply to an add-to-cart request from CollectorDetailFromDeActivity: a status of "0"
 * shows a timed success dialog, and any other status shows the server's msg in a dismissable
 * dialog. If the request itself fails, the screen shows a generic inner-failure icon dialog
 * instead.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;

class CollectorAddToCartCallback2 extends JsonResponseCallback {

    final CollectorDetailFromDeActivity activity;

    CollectorAddToCartCallback2(CollectorDetailFromDeActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        try {
            // Status is compared as the string "0". A missing status or msg key throws
            // JSONException, which is only logged, but the finally block still closes the progress
            // dialog.
            if ("0".equals(response.getString("status"))) {
                activity.showTimedDialog("加入购物车成功");
            } else {
                activity.showDismissableDialog(response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        activity.progressDialog.dismiss();
        DialogFactory.createIconDialog(activity, activity.getResources().getString(R.string.inner_fail));
    }
}
