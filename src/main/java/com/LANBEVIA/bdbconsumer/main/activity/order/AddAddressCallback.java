/*
 * Response handler for changing an order's delivery address on MyOrderActivity. Both paths dismiss
 * the activity's progressDialog. On success it toasts the server's msg whatever the status is. On
 * failure it toasts the network_error string resource.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the change of an order's delivery address; the server's "msg" is shown either way.
 */
class AddAddressCallback extends JsonResponseCallback {
    final MyOrderActivity activity;

    AddAddressCallback(MyOrderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        // Dismissed before the msg is parsed, so the dialog closes even when the reply cannot be
        // read.
        activity.progressDialog.dismiss();
        try {
            // There is no status check, so an accepted change and a rejected change both show only
            // the server text. A reply without msg goes to the catch and a fixed format-error
            // toast.
            activity.showToast(response.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("数据格式异常");
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        Log.e("", "" + message);
        activity.progressDialog.dismiss();
        activity.showToast(activity.getResources().getString(R.string.network_error));
    }
}
