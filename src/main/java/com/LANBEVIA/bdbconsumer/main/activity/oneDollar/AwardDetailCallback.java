/*
 * Handles the reply to an award detail request for AwardDetailActivity. A status of "0" maps the
 * whole JSON into the activity's awardBean with Gson and binds the detail. Any other status, a
 * JSON error or a network failure shows a message in the activity's container through
 * showLevelIcons. The loading dialog is dismissed on each of these paths.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class AwardDetailCallback extends JsonResponseCallback {
    final AwardDetailActivity activity;

    AwardDetailCallback(AwardDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        Gson gson = new Gson();
        try {
            if ("0".equals(response.getString("status"))) {
                // The Gson target is the runtime class of the current awardBean, so awardBean must
                // already be non-null when the reply arrives, or getClass throws.
                activity.awardBean = gson.fromJson(response.toString(), activity.awardBean.getClass());
                activity.bindDetail();
            } else {
                activity.showLevelIcons(activity.container, response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showLevelIcons(activity.container, e.toString());
        } finally {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.e("", content);
        activity.progressDialog.dismiss();
        activity.showLevelIcons(activity.container, activity.getResources().getString(R.string.no_net));
    }
}
