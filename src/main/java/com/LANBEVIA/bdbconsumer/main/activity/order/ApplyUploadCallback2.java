/*
 * Receives the result of uploading one return-request image. Each success appends the server path
 * to imageList. When imageList reaches imageCount, the request itself is submitted and the
 * progress dialog stays open for that step. A rejection, a parse error or a network failure closes
 * the dialog and stops the chain.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ApplyUploadCallback2 extends JsonResponseCallback {
    final ApplyReturnActivity activity;

    ApplyUploadCallback2(ApplyReturnActivity applyReturnActivity, Context context) {
        super(context);
        this.activity = applyReturnActivity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        try {
            if ("0".equals(response.getString("status"))) {
                // pendingTag holds the latest returned path; it is overwritten by each successful
                // upload.
                this.activity.pendingTag = response.getString("path");
                this.activity.imageList.add(this.activity.pendingTag);
                // Submit once every image has been uploaded
                if (this.activity.imageList.size() == this.activity.imageCount) {
                    this.activity.submitReturn();
                    return;
                }
                // Other uploads are still pending. For example, with imageCount 3, the first two
                // successes return here and the third submits.
                return;
            }
            // A rejected upload shows the server message and ends the wait, because no submit will
            // follow.
            this.activity.showMessageBar(this.activity.rootLayout, response.getString("msg"));
            this.activity.progressDialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse error only closes the dialog; no message is shown.
            this.activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        Log.e("", message);
        this.activity.showMessageBar(this.activity.rootLayout, this.activity.getResources().getString(R.string.http_error_url));
        this.activity.progressDialog.dismiss();
    }
}
