/*
 * Loads the comment list for CollectorDetailActivity. On status "0" the whole reply is parsed with
 * Gson into criticism, a new CriticismAdapter over its data is set on commentListView, and
 * promoText is shown only when that list is empty. Every other outcome shows promoText and reports
 * a message in the message bar on footerLayout. The progress dialog is dismissed on each path.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.CriticismAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class CollectorListLoadCallback extends JsonResponseCallback {


    final CollectorDetailActivity activity;

    CollectorListLoadCallback(CollectorDetailActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        // The dialog is dismissed before parsing, so a JSONException cannot leave it showing.
        activity.progressDialog.dismiss();
        try {
            if ("0".equals(response.getString("status"))) {
                Gson gson = new Gson();
                // The whole response is parsed, not just a data field, and getData then reads the
                // list from it. The class comes from the current criticism, which must be non-null
                // before the request.
                activity.criticism = gson.fromJson(response.toString(), activity.criticism.getClass());
                if (activity.criticism.getData().size() > 0) {
                    activity.promoText.setVisibility(View.GONE);
                } else {
                    activity.promoText.setVisibility(View.VISIBLE);
                }
                // A fresh adapter is built on each load instead of refreshing the old one, so the
                // list shows only the latest reply.
                activity.commentAdapter = new CriticismAdapter(activity, activity.criticism.getData());
                activity.commentListView.setAdapter(activity.commentAdapter);
            } else {
                activity.promoText.setVisibility(View.VISIBLE);
                activity.showMessageBar(activity.footerLayout, "" + response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.promoText.setVisibility(View.VISIBLE);
            activity.showMessageBar(activity.footerLayout, "" + e.toString());
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        activity.progressDialog.dismiss();
        activity.promoText.setVisibility(View.VISIBLE);
        activity.showMessageBar(activity.footerLayout, "" + message);

    }
}
