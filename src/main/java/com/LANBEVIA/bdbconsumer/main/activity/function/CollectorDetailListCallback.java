/*
 * Fetches the comment list for the detail screen and installs a new CriticismAdapter over it. The
 * whole response, not only its data field, is parsed into the type of the activity's current
 * criticism object. Each successful load gives the list view a new adapter instead of refreshing
 * the old one. The progress dialog is dismissed first on both success and failure.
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

/**
 * Loads the comment list. empty is shown whenever there is nothing to show, including on
 * errors.
 */
class CollectorDetailListCallback
        extends JsonResponseCallback {
    final CollectorDetailFromDeActivity activity;

    CollectorDetailListCallback(CollectorDetailFromDeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        // Dismissed with no null check, so progressDialog must exist before this request is sent.
        activity.progressDialog.dismiss();
        try {
            if ("0".equals(response.getString("status"))) {
                Gson gson = new Gson();
                // Because the full response is parsed, the comment array is read from its data
                // field; criticism must be non-null here, since its class picks the type.
                activity.criticism = gson.fromJson(response.toString(), activity.criticism.getClass());
                if (activity.criticism.getData().size() > 0)
                    activity.empty.setVisibility(View.GONE);
                else
                    activity.empty.setVisibility(View.VISIBLE);
                // A new adapter replaces any earlier one, so an empty data list still gets an
                // adapter over zero rows.
                activity.listAdapter = new CriticismAdapter(activity, activity.criticism.getData());
                activity.commentListView.setAdapter(activity.listAdapter);
            } else {
                activity.empty.setVisibility(View.VISIBLE);
                activity.showMessageBar(activity.mess_pannel_layout, "" + response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.empty.setVisibility(View.VISIBLE);
            activity.showMessageBar(activity.mess_pannel_layout, e.toString());
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        activity.progressDialog.dismiss();
        activity.empty.setVisibility(View.VISIBLE);
        activity.showMessageBar(activity.mess_pannel_layout, "" + message);
    }
}
