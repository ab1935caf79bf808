/*
 * Response handler for the return request. It dismisses the progress dialog, toasts the server's
 * msg whatever the status, and finishes QuitGoodesActivity only on status "0", so a rejected
 * request leaves the form open for another try.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the reply to a return request; closes the screen on success.
 */
class QuitGoodesCallback extends JsonResponseCallback {
    final QuitGoodesActivity activity;

    QuitGoodesCallback(QuitGoodesActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        activity.progressDialog.dismiss();
        try {
            // The toast comes first, so the message stays visible after the screen closes.
            activity.showToast(response.getString("msg"));
            if ("0".equals(response.getString("status"))) {
                activity.finish();
            }
        } catch (JSONException e) {
            // A reply without msg or status is only logged, and the user gets no message.
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        activity.progressDialog.dismiss();
        // Failures only dismiss the dialog and log, leaving the reason in the box for a retry.
        Log.e("", "" + message);
    }
}
