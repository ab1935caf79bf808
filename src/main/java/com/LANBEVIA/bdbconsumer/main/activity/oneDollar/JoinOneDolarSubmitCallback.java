/*
 * Handles the reply to the final join submission. Status "0" closes the password popup and shows
 * the server message in a timed alert. Other statuses show that message both in a message bar and
 * in the password dialog, and JSON errors do the same with the exception text. The progress dialog
 * is dismissed on every path. A transport failure puts its text in the dialog and a fixed
 * server-error string in the bar.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class JoinOneDolarSubmitCallback extends JsonResponseCallback {
    final JoinOneDolarActivity activity;

    JoinOneDolarSubmitCallback(JoinOneDolarActivity activity, Context context) {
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
                // The timed alert sits inside this check, so a success with a null passwordPopup
                // shows no message.
                if (activity.passwordPopup != null) {
                    activity.passwordPopup.dismiss();
                    activity.showTimedAlert(response.getString("msg"));
                }
            } else {
                activity.showMessageBar(activity.rootLayout, response.getString("msg"));
                activity.passwordDialog.setMessage(response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.passwordDialog.setMessage(e.toString());
            activity.showMessageBar(activity.rootLayout, e.toString());
        } finally {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String ex) {
        super.onFailure(throwable, ex);
        Log.e("", "" + ex);
        activity.progressDialog.dismiss();
        activity.passwordDialog.setMessage(ex);
        activity.showMessageBar(activity.rootLayout, activity.getResources().getString(R.string.server_err));
    }

}
