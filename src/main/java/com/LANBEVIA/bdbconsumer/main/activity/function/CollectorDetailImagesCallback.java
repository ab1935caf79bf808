/*
 * Loads the item detail and builds the list of images shown on the detail screen. On status "0"
 * the data object is parsed with Gson into the type of the activity's current detail. Its images
 * are copied into images, up to two certificate images are appended when they are not blank, and
 * bindDetail then draws the screen. Other statuses, parse errors and failed requests show a
 * message bar instead.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class CollectorDetailImagesCallback
        extends JsonResponseCallback {
    final CollectorDetailFromDeActivity activity;

    CollectorDetailImagesCallback(CollectorDetailFromDeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        try {
            if ("0".equals(response.getString("status"))) {
                Gson gson = new Gson();
                // images is cleared before parsing, so a JSONException after this point leaves the
                // list empty.
                activity.images.clear();
                // getClass on the current detail picks the target type, so detail must already be
                // non-null when this runs.
                activity.detail = gson.fromJson(response.getString("data"), activity.detail.getClass());

                activity.images.addAll(activity.detail.getImgs());

                // Certificate images come after the regular ones; for example, three images plus
                // one certificate give four entries with the certificate last.
                if (!activity.isBlank(activity.detail.getCertiedimg()))
                    activity.images.add(activity.detail.getCertiedimg());

                if (!activity.isBlank(activity.detail.getCertiedimg2()))
                    activity.images.add(activity.detail.getCertiedimg2());

                activity.bindDetail();
            } else {
                activity.showMessageBar(activity.mess_pannel_layout, response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.mess_pannel_layout, e.toString());
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        activity.showMessageBar(activity.mess_pannel_layout, "" + message);
    }
}
