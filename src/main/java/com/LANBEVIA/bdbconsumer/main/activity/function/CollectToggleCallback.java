/*
 * Handles the reply to a collect or uncollect request on the detail screen. A status of "0" means
 * the request took effect, so the local subscribed flag is flipped rather than read from the
 * reply, and the label and a timed dialog then show the new state. Any other status shows the
 * server's msg in a dialog that can be dismissed.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CollectToggleCallback
        extends JsonResponseCallback {
    final CollectorDetailFromDeActivity activity;

    CollectToggleCallback(CollectorDetailFromDeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        try {
            if ("0".equals(response.getString("status"))) {
                // Flipping assumes the flag matched the server before the request; for example,
                // true becomes false and the message reads as removed.
                activity.subscribed = (!activity.subscribed);
                String message = activity.subscribed ? "收藏成功" : "移除成功";
                if (activity.subscribed)
                    activity.stockText.setText("已收藏");
                else
                    activity.stockText.setText("收藏");
                activity.showTimedDialog(message);
            } else {
                activity.showDismissableDialog(response.getString("msg"));
            }
            // The icon is set from the flag after both branches, so on a non-zero status it is
            // redrawn in the unchanged state.
            if (activity.subscribed)
                activity.icon.setImageResource(R.mipmap.detail_watch);
            else
                activity.icon.setImageResource(R.mipmap.ic_collect);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This sits outside the try, so a missing field still closes the dialog.
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        Log.e("", message);
        activity.showToast(message);

        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
    }
}
