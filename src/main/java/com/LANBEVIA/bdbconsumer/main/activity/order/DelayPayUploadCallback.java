/*
 * Collects the server paths from delay-payment image uploads into chosenList. On a status of "0",
 * the returned path is stored in orderStatus and appended. Once chosenList is as long as picPaths,
 * a toast shows the uploaded count. Other statuses, parse errors and failures show nothing to the
 * user.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class DelayPayUploadCallback extends JsonResponseCallback {
    final DelayPayActivity activity;

    DelayPayUploadCallback(DelayPayActivity delayPayActivity, Context context) {
        super(context);
        this.activity = delayPayActivity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        try {
            if ("0".equals(response.getString("status"))) {
                this.activity.orderStatus = response.getString("path");
                this.activity.chosenList.add(this.activity.orderStatus);
                // Completion is judged by matching counts. For example, with three pictures, the
                // toast appears only after the third successful upload.
                if (this.activity.chosenList.size() == this.activity.picPaths.size()) {
                    this.activity.showToast("上传图片：" + this.activity.chosenList.size());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        Log.e("", message);
    }
}
