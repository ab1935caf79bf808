/*
 * Handles the reply that reports whether the current item is collected, and sets the activity's
 * subscribed flag, icon and label to match. A "complete" of "0" means not collected and "1" means
 * collected; any other value leaves the screen as it was. The loading dialog is dismissed after
 * either outcome when one exists.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CollectStatusCallback
        extends JsonResponseCallback {
    final CollectorDetailFromDeActivity activity;

    CollectStatusCallback(CollectorDetailFromDeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        try {
            // getString throws JSONException when "complete" is missing, so both branches are
            // skipped, but the dialog is still dismissed below.
            if ("0".equals(response.getString("complete"))) {
                activity.subscribed = false;
                activity.icon.setImageResource(R.mipmap.ic_collect);
                activity.stockText.setText("收藏");
            } else if ("1".equals(response.getString("complete"))) {
                activity.subscribed = true;
                activity.stockText.setText("已收藏");
                activity.icon.setImageResource(R.mipmap.detail_watch);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
    }

    /**
     * On a failed request the message is shown as a toast, and the flag, icon and label keep their
     * earlier state.
     */
    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        Log.e("", message);
        activity.showToast(message);
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
    }
}
