/*
 * Receives each image-upload reply for AddCollectionActivity and collects the returned server
 * paths. Once as many paths have come back as there are selected images, it shows a toast.
 */
package com.LANBEVIA.bdbconsumer.main.activity.jewelBox;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCallback extends JsonResponseCallback {
    final AddCollectionActivity activity;

    UploadCallback(AddCollectionActivity addCollectionActivity, Context context) {
        super(context);
        this.activity = addCollectionActivity;
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        // A failure is only logged, so that image never reaches uploadedPaths and the count cannot
        // reach the selection size for this batch.
        Log.e("", content);
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        try {
            // Only status "0" counts. Other statuses are ignored, and a missing key throws
            // JSONException, which is caught and printed.
            if ("0".equals(response.getString("status"))) {
                activity.uploadedPath = response.getString("path");
                activity.uploadedPaths.add(activity.uploadedPath);
                // For example, with 3 selected paths, the third successful reply makes the sizes
                // equal and triggers the toast.
                if (activity.uploadedPaths.size() == activity.selectedPaths.size()) {
                    activity.showToast("上传图片：" + activity.uploadedPaths.size());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
