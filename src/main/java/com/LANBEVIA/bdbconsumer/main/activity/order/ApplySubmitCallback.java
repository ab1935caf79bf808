/*
 * Handles the server reply to submitting a return request. The progress dialog is closed first on
 * every path. A status of "0" then shows the server message as a timed alert. Any other status, a
 * parse error or a network failure shows a message bar on the activity's root layout instead.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ApplySubmitCallback extends JsonResponseCallback {
    final ApplyReturnActivity activity;

    ApplySubmitCallback(ApplyReturnActivity applyReturnActivity, Context context) {
        super(context);
        this.activity = applyReturnActivity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        this.activity.progressDialog.dismiss();
        try {
            // Status is read as a string and compared against the constant, so a missing "status"
            // key lands in the catch below.
            if ("0".equals(response.getString("status"))) {
                this.activity.showTimedAlert(response.getString("msg"));
            } else {
                this.activity.showMessageBar(this.activity.rootLayout, response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply is shown to the user as the exception text, so the screen never
            // stays silent.
            this.activity.showMessageBar(this.activity.rootLayout, e.toString());
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        // The base handler runs before the local handling.
        super.onFailure(error, message);
        Log.e("", message);
        // Network failure shows the generic HTTP error string.
        this.activity.progressDialog.dismiss();
        this.activity.showMessageBar(this.activity.rootLayout, this.activity.getResources().getString(R.string.http_error_url));
    }
}
