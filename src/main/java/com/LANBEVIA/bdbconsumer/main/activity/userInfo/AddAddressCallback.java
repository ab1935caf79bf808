/*
 * Handles the server reply to an address request made from the address form. A status of "0"
 * closes the form. Any other status shows the server's msg text in a message bar, and a malformed
 * reply shows the parsing exception instead. On a network failure the raw error is toasted and a
 * generic network error is shown in the message bar.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AddAddressCallback extends JsonResponseCallback {
    final AddAddressActivity activity;

    AddAddressCallback(AddAddressActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        try {
            String status = response.getString("status");
            if ("0".equals(status)) {
                activity.finish();
            } else {
                String msg = response.getString("msg");
                activity.showMessageBar(activity.rootLayout, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.rootLayout, e.toString());
        } finally {
            // The progress dialog is dismissed in finally, so it closes on success, on a server
            // error and on a parse error alike.
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable e, String errorResponse) {
        super.onFailure(e, errorResponse);
        activity.showToast(errorResponse);
        Log.e("", errorResponse);
        activity.showMessageBar(activity.rootLayout, activity
                .getResources().getString(R.string.network_error));
        activity.progressDialog.dismiss();
    }
}
