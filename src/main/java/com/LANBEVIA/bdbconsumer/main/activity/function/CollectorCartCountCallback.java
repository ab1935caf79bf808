/*
 * Receives the cart item count for CollectorDetailActivity and stores it in the activity's count
 * field. The count is shown as a badge in titleText, and the badge is hidden when the count is
 * zero or less. A non-zero status shows the server msg as a toast, and a failed request is only
 * logged.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

class CollectorCartCountCallback extends JsonResponseCallback {

    final CollectorDetailActivity activity;

    CollectorCartCountCallback(CollectorDetailActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        try {
            if ("0".equals(response.getString("status"))) {
                activity.count = response.getInt("data");
                if (activity.count > 0) {
                    // The badge shows the plain number, and counts above 99 get a trailing plus.
                    // For example, 7 shows "7" and 150 shows "150+". keyword keeps the last text
                    // shown.
                    activity.keyword = "" + activity.count;
                    if (activity.count > 99) {
                        activity.keyword = activity.count + "+";
                    }
                    activity.titleText.setText(activity.keyword);
                    activity.titleText.setVisibility(View.VISIBLE);
                } else {
                    activity.titleText.setVisibility(View.GONE);
                }
            } else {
                activity.showToast(response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        Log.e("", "" + message);
    }
}
