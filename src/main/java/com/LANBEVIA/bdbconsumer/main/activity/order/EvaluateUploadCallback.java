/*
 * Handles the upload of one evaluation image for the product whose procode is key. The progress
 * dialog closes as soon as a reply comes. A status of "0" appends the returned path to that
 * procode's list in picsByProcode. Other statuses, parse errors and network failures show a
 * message bar instead.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class EvaluateUploadCallback extends JsonResponseCallback {
    final EvaluateActivity activity;
    /**
     * key selects the picsByProcode entry that this upload belongs to, so each product's uploaded
     * paths stay in their own list.
     */
    final String key;

    EvaluateUploadCallback(EvaluateActivity evaluateActivity, Context context, String str) {
        super(context);
        this.activity = evaluateActivity;
        this.key = str;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        this.activity.progressDialog.dismiss();
        try {
            if ("0".equals(response.getString("status"))) {
                this.activity.pendingTag = response.getString("path");
                ((List) this.activity.picsByProcode.get(this.key)).add(this.activity.pendingTag);
                return;
            }
            this.activity.showMessageBar(this.activity.rootLayout, response.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.showMessageBar(this.activity.rootLayout, e.toString());
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        Log.e("", message);
        // Concatenating with "" turns a null message into the text "null" instead of passing null
        // on.
        this.activity.showMessageBar(this.activity.rootLayout, "" + message);
        this.activity.progressDialog.dismiss();
    }
}
