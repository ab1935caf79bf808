/*
 * Fills the second-level category popup on the auction detail screen. On status "0" the whole
 * response is parsed with Gson into classifyProQuery, wrapped in a DetailSortCategoryAdapter and
 * set on popupListSecond. Any other status shows the server's "msg" in a message bar on topLayout.
 * A network failure shows a fixed string resource instead. The progress dialog is dismissed on
 * every path.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class DetailBannerCallback extends JsonResponseCallback {
    final AuctionDetailActivity activity;

    DetailBannerCallback(AuctionDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        Log.e("", response.toString());
        activity.progressDialog.dismiss();
        Gson gson = new Gson();
        try {
            if ("0".equals(response.getString("status"))) {
                // Gson takes its target type from the runtime class of the current
                // classifyProQuery, so that field must be non-null before the response arrives. If
                // it is null, getClass() throws a NullPointerException, which the JSONException
                // handler does not catch.
                activity.classifyProQuery = gson.fromJson(response.toString(),
                        activity.classifyProQuery.getClass());
                activity.classifyAdapter = new DetailSortCategoryAdapter(activity,
                        activity.classifyProQuery);
                activity.popupListSecond.setAdapter(activity.classifyAdapter);
            } else {
                activity.showMessageBar(activity.topLayout, response
                        .getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.topLayout, e.toString());
        } finally {
            // Runs even when parsing throws, so the dialog closes on success, on an error status
            // and on malformed JSON.
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        // The base class handles the failure first. The user then sees a fixed resource string
        // rather than the raw failure content, which is only logged.
        super.onFailure(error, content);
        Log.e("", content);
        activity.showMessageBar(activity.topLayout, activity
                .getResources().getString(2131624213));
        activity.progressDialog.dismiss();
    }
}
