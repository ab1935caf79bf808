/*
 * Handles the reply to the real-name verification request. Status "0" shows a success message
 * dialog, and two seconds later DismissAndFinishTask closes it and finishes the activity. Other
 * statuses show the server's msg, a malformed reply shows the exception text, and a network
 * failure shows a generic error.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;

import org.json.JSONException;
import org.json.JSONObject;

class RealNameCallback extends JsonResponseCallback {
    final RealNameActivity activity;

    RealNameCallback(RealNameActivity activity, Context context) {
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
                // The dialog is stored in the activity's loadingDialog field because the delayed
                // task dismisses it through that field.
                activity.loadingDialog = DialogFactory
                        .createMessageDialog(activity, "认证成功");
                activity.loadingDialog.show();
                new Handler().postDelayed(new DismissAndFinishTask(this), 2000);
            } else {
                String msg = response.getString("msg");
                activity.showMessageBar(activity.rootLayout, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.rootLayout, e.toString());
        } finally {
            // Only the progress dialog closes here; the success dialog stays open until the
            // delayed task runs.
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable e, String errorResponse) {
        super.onFailure(e, errorResponse);
        Log.e("", errorResponse);
        activity.showMessageBar(activity.rootLayout, activity
                .getResources().getString(R.string.network_error));
        activity.progressDialog.dismiss();
    }
}
