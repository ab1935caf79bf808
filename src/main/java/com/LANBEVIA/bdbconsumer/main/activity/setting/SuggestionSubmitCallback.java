/*
 * Handles the reply to submitting feedback from SuggestionActivity. Status "0" shows the server's
 * msg as a timed alert, and any other status shows it in a dialog the user closes. A transport
 * failure shows the load_fail text in that same kind of dialog.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.content.Context;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** Callback class for suggestion submit. */
class SuggestionSubmitCallback extends JsonResponseCallback {
    final SuggestionActivity activity;

    SuggestionSubmitCallback(SuggestionActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    };

    @Override
    public void onSuccess(JSONObject result) {
        super.onSuccess(result);
        try {
            if ("0".equals(result.getString("status"))) {
                activity.showTimedAlert(result.getString("msg"));
            } else {
                activity.showDismissableDialog(result.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The dismissal sits in finally, so the dialog closes even when status or msg is
            // missing and only a stack trace is printed.
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable arg0, String arg1) {
        super.onFailure(arg0, arg1);
        android.util.Log.e("", arg1);
        activity.progressDialog.dismiss();
        activity.showDismissableDialog(activity.getResources().getString(
                R.string.load_fail));
    }
}
