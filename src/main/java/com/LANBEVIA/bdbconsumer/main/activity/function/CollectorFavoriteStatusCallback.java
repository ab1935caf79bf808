/*
 * Reads whether the current lot is in the user's favourites and syncs CollectorDetailActivity's
 * isCollected flag, favoriteIcon image and sameLotText label to that answer. The progress dialog,
 * when present, is dismissed on every outcome. A failed request also shows its message as a toast.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

class CollectorFavoriteStatusCallback extends JsonResponseCallback {

    final CollectorDetailActivity activity;

    CollectorFavoriteStatusCallback(CollectorDetailActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        try {
            // This reply is keyed on complete, not status: "0" means not collected and "1" means
            // collected. Any other value leaves the flag, icon and label unchanged.
            if ("0".equals(response.getString("complete"))) {
                activity.isCollected = false;
                activity.favoriteIcon.setImageResource(R.mipmap.uncollected);

                activity.sameLotText.setText("收藏");
            } else if ("1".equals(response.getString("complete"))) {
                activity.isCollected = true;
                activity.sameLotText.setText("已收藏");
                activity.favoriteIcon.setImageResource(R.mipmap.collected);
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
