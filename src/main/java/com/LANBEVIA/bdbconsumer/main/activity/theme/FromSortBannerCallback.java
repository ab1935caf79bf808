/*
 * Fills the second-level option list on the from-sort auction screen. On status "0" the response
 * is parsed into subSort, wrapped in a FromSortCategoryAdapter kept in loader, and set on
 * secondOptionList. Other statuses show "msg" in a message bar on the toolbar, and a network
 * failure shows a fixed string resource. This callback calls super.onSuccess before its own
 * handling, and the progress dialog is dismissed on every path.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class FromSortBannerCallback extends JsonResponseCallback {
    final AuctionDetailFromSortActivity activity;

    FromSortBannerCallback(AuctionDetailFromSortActivity auctionDetailFromSortActivity,
            Context context) {
        super(context);
        activity = auctionDetailFromSortActivity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        activity.progressDialog.dismiss();
        Gson gson = new Gson();
        try {
            if ("0".equals(response.getString("status"))) {
                // The target type is subSort's runtime class, so subSort must be non-null before
                // this response arrives.
                activity.subSort = gson.fromJson(
                        response.toString(), activity.subSort.getClass());
                activity.loader = new FromSortCategoryAdapter(activity, activity.subSort);
                activity.secondOptionList.setAdapter(activity.loader);
            } else {
                activity.showMessageBar(activity.toolbar, response
                        .getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.toolbar, e.toString());
        } finally {
            // Placing this in finally means a JSON error after the earlier dismiss still leaves
            // the dialog closed.
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        // Failure content is logged, not shown. The user sees the fixed resource string instead.
        super.onFailure(error, content);
        Log.e("", content);
        activity.showMessageBar(activity.toolbar, activity
                .getResources().getString(2131624213));
        activity.progressDialog.dismiss();
    }
}
