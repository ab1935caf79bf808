/*
 * Handles the reply to uploading one feedback picture from SuggestionActivity. On status "0" the
 * returned server path goes into unusedLabel and imagePaths, and selectedCount is updated. Other
 * statuses show the server msg as a toast. Parse errors and transport failures are only logged,
 * and the progress dialog closes in every case.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.content.Context;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** Callback class for picture upload. */
class UploadPictureCallback extends JsonResponseCallback {
    final SuggestionActivity activity;

    UploadPictureCallback(SuggestionActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    };

    @Override
    public void onSuccess(JSONObject result) {
        super.onSuccess(result);
        activity.progressDialog.dismiss();
        try {
            if ("0".equals(result.getString("status"))) {
                activity.unusedLabel = result.getString("path");
                // Removing any "add" entry first keeps selectedCount equal to the number of
                // entries left in imagePaths.
                activity.imagePaths.remove("add");
                activity.imagePaths.add(activity.unusedLabel);
                activity.selectedCount = activity.imagePaths.size();
            } else {
                activity.showToast(result.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable arg0, String arg1) {
        super.onFailure(arg0, arg1);
        android.util.Log.e("", arg1);
        activity.progressDialog.dismiss();
    }
}
