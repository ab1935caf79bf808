/*
 * Response handler for the logistics query. On status "0" it parses only the "data" child into the
 * activity's PostInfoBean type and calls showPostInfo. Otherwise it toasts msg. A transport
 * failure is only logged.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the logistics record (data: sendname, sendno, logistics[]) for the logistics screen.
 */
class PostInfoCallback extends JsonResponseCallback {
    final PostInfoActivity activity;

    PostInfoCallback(PostInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        try {
            if ("0".equals(response.getString("status"))) {
                // getString turns the data object back into JSON text for Gson. A reply whose data
                // is missing or null throws JSONException and shows the format-error toast.
                activity.postInfo = new Gson().fromJson(response.getString("data"), activity.postInfo.getClass());
                activity.showPostInfo();
            } else {
                activity.showToast(response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("数据格式异常");
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        // No toast and no retry, so a failed request leaves the screen empty.
        super.onFailure(error, message);
        Log.e("", "" + message);
    }
}
