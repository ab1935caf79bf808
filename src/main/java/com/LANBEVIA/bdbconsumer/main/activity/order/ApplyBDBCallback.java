/*
 * Response handler for the platform-intervention request sent from ApplyBDBActivity. It dismisses
 * the progress dialog on every path. Status "0" shows the server msg in a timed alert, and any
 * other status shows it in a message bar on rootLayout. A transport failure shows the
 * http_error_url string in the same bar.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the platform-intervention request response.
 */
class ApplyBDBCallback extends JsonResponseCallback {
    final ApplyBDBActivity activity;

    ApplyBDBCallback(ApplyBDBActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        // Dismissed before parsing, so a malformed reply still closes the dialog.
        activity.progressDialog.dismiss();
        try {
            // The comparison is on the string form of status, so a numeric 0 in the JSON also
            // matches, because getString converts it to "0".
            if ("0".equals(response.getString("status"))) {
                activity.showTimedAlert(response.getString("msg"));
            } else {
                activity.showMessageBar(activity.rootLayout, response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse error the user sees the raw exception text, not a prepared message.
            activity.showMessageBar(activity.rootLayout, e.toString());
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        Log.e("", message);
        activity.progressDialog.dismiss();
        activity.showMessageBar(activity.rootLayout, activity.getResources().getString(R.string.http_error_url));
    }
}
