/*
 * Reads the lot's current follow state from the reply's complete field. It sets the activity's
 * isCollected flag and share icon to match, then dismisses the loading dialog. On a failed request
 * the error text is shown as a toast and the flag is left alone.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CollectStatusCallback extends JsonResponseCallback {
    final LotDetailFromMyActivity activity;

    CollectStatusCallback(LotDetailFromMyActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        try {
            // Only "0" and "1" are acted on; any other value leaves isCollected and the icon
            // unchanged, and a missing field does the same through the caught JSONException.
            if ("0".equals(response.getString("complete"))) {
                activity.isCollected = false;
                activity.shareIcon.setImageResource(R.drawable.icon_leave_a_message);
            } else if ("1".equals(response.getString("complete"))) {
                activity.isCollected = true;
                activity.shareIcon.setImageResource(R.drawable.icon_collect);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
    }

    @Override
    protected void onFailure(Throwable e, String errorResponse) {
        super.onFailure(e, errorResponse);
        Log.e("", errorResponse);
        activity.showToast((CharSequence) errorResponse);
        if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
    }
}
