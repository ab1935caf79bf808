/*
 * Handles the reply to submitting an evaluation. Status "0" shows the server message as a timed
 * alert, and any other status shows it in a dismissable dialog. A network failure shows the
 * generic HTTP error string in that dialog. The progress dialog is closed on every path.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class EvaluateSubmitCallback extends JsonResponseCallback {
    final EvaluateActivity activity;

    EvaluateSubmitCallback(EvaluateActivity evaluateActivity, Context context) {
        super(context);
        this.activity = evaluateActivity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        try {
            if ("0".equals(response.getString("status"))) {
                this.activity.showTimedAlert(response.getString("msg"));
            } else {
                this.activity.showDismissableDialog(response.getString("msg"));
            }
        } catch (JSONException e) {
            // A parse error shows no message; only the dialog is closed by the finally block.
            e.printStackTrace();
        } finally {
            // This call sits in finally, so the dialog closes even when reading the reply throws.
            this.activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        Log.e("", message);
        this.activity.progressDialog.dismiss();
        this.activity.showDismissableDialog(this.activity.getResources().getString(R.string.http_error_url));
    }
}
