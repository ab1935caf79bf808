/*
 * Handles the second-level category response for SortActivity. On status "0", Gson maps the whole
 * JSON into a SortBean. A new SortAdapter is then installed with the activity's selectedIds passed
 * in. Any other status, a JSON error, or a network failure shows a message in errorLayout instead.
 * The progress dialog is dismissed on every path.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.entity.SortBean;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.SortAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds the chosen category's properties to the second-level list; taps there fill selectedIds.
 */
class SortSecondLevelCallback extends JsonResponseCallback {
    final SortActivity activity;

    SortSecondLevelCallback(SortActivity sortActivity, Context context) {
        super(context);
        this.activity = sortActivity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        Log.e("", jsonObject.toString());
        // Dismissed before parsing, so the dialog closes even when parsing throws.
        activity.progressDialog.dismiss();
        try {
            if ("0".equals(jsonObject.getString("status"))) {
                SortBean second = new Gson().fromJson(jsonObject.toString(), SortBean.class);
                // Each reply builds a fresh adapter that replaces the previous second-level one.
                activity.secondAdapter = new SortAdapter(activity, second, activity.selectedIds);
                activity.secondLevelList.setAdapter(activity.secondAdapter);
            } else {
                activity.showMessageBar(activity.errorLayout, jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.errorLayout, e.toString());
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        Log.e("", s);
        // The failure text passed in is only logged; the user sees the generic network message.
        activity.showMessageBar(activity.errorLayout, activity.getResources().getString(R.string.network_unavailable));
        activity.progressDialog.dismiss();
    }
}
