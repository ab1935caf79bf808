/*
 * Handles the reply to adding the current lot to favourites or removing it, in
 * CollectorDetailActivity. The reply carries no new state, so on status "0" isCollected is flipped
 * locally, and the label and a timed dialog reflect the new value. Any other status shows the
 * server msg in a dismissable dialog. The progress dialog, if any, is closed afterwards and on
 * failure.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

class CollectorFavoriteToggleCallback extends JsonResponseCallback {

    final CollectorDetailActivity activity;

    CollectorFavoriteToggleCallback(CollectorDetailActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        try {
            if ("0".equals(response.getString("status"))) {
                // The flip relies on isCollected already matching the server, as the favourite
                // status callback sets it. For example, true becomes false and the label reverts
                // to the uncollected text.
                activity.isCollected = !activity.isCollected;
                String msg;
                if (activity.isCollected) {
                    msg = "收藏成功";
                    activity.sameLotText.setText("已收藏");
                } else {
                    msg = "移除成功";
                    activity.sameLotText.setText("收藏");
                }
                activity.showTimedDialog(msg);
            } else {
                activity.showDismissableDialog(response.getString("msg"));
            }
            // The icon is redrawn from isCollected on both branches. After a rejected toggle it is
            // therefore set to the unchanged state.
            if (activity.isCollected) {
                activity.favoriteIcon.setImageResource(R.mipmap.collected);
            } else {
                activity.favoriteIcon.setImageResource(R.mipmap.uncollected);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        Log.e("", message);
        activity.showToast(message);
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
