/*
 * Response handler for a single picture upload on ApplyBDBActivity. Status "0" appends the
 * returned path to imagePaths, and any other status shows msg in a message bar. The progress
 * dialog is dismissed on every path, including parse errors and transport failures.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one picture upload of the platform-intervention request; keeps the returned path.
 */
class ApplyUploadCallback extends JsonResponseCallback {
    final ApplyBDBActivity activity;

    ApplyUploadCallback(ApplyBDBActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        try {
            if ("0".equals(response.getString("status"))) {
                // Paths are appended in the order replies arrive. ApplyDeletePictureListener
                // removes a path by the picture's grid index, so the two lists stay aligned only
                // while uploads complete one at a time in picture order.
                activity.imagePaths.add(response.getString("path"));
            } else {
                activity.showMessageBar(activity.rootLayout, response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.rootLayout, e.toString());
        } finally {
            // The finally block runs after either branch or the catch, so the dialog never stays
            // open after a reply.
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        Log.e("", message);
        // A failed upload adds no path, so imagePaths becomes shorter than the picture list.
        activity.showMessageBar(activity.rootLayout, activity.getResources().getString(R.string.http_error_url));
        activity.progressDialog.dismiss();
    }
}
