/*
 * Loads a lot's detail for CollectorDetailActivity. On status "0" the data field is parsed with
 * Gson into a new lotDetail, the banner image list is rebuilt from its images plus up to two
 * certificate images, and bindLotDetail fills the views. Server errors, JSON errors and failed
 * requests are all reported through showMessageBar on footerLayout.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

class CollectorDetailLoadCallback extends JsonResponseCallback {
    final CollectorDetailActivity activity;

    CollectorDetailLoadCallback(CollectorDetailActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        try {
            if ("0".equals(response.getString("status"))) {
                Gson gson = new Gson();
                // bannerImages is cleared before refilling, so repeated loads do not append
                // duplicates. The banner click listener also reads this list and hands it to the
                // full-size image viewer.
                activity.bannerImages.clear();
                // The target class is taken from the current lotDetail, so lotDetail must be
                // non-null before the request. The old object is replaced rather than updated.
                activity.lotDetail = gson.fromJson(response.getString("data"), activity.lotDetail.getClass());
                activity.bannerImages.addAll(activity.lotDetail.getImgs());
                // Certificate images go after the product images, and each is added only when
                // isBlank reports it as non-blank.
                if (!activity.isBlank(activity.lotDetail.getCertiedimg())) {
                    activity.bannerImages.add(activity.lotDetail.getCertiedimg());
                }
                if (!activity.isBlank(activity.lotDetail.getCertiedimg2())) {
                    activity.bannerImages.add(activity.lotDetail.getCertiedimg2());
                }
                activity.bindLotDetail();

            } else {
                activity.showMessageBar(activity.footerLayout
                        , response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.footerLayout, e.toString());
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        activity.showMessageBar(activity.footerLayout, "" + message);
    }
}
