/*
 * Fills the right-hand recommendation grid of the lot screen from a Gson-parsed reply. The lot
 * being viewed is dropped from the list, the third entry is removed when more than two remain, and
 * what is left is bound through a new LotListAdapter. When nothing remains, secondBidLayout is
 * hidden. A non-zero status, a parse error or a failed request also hides it and shows a tip at
 * tipAnchor. Each of these paths dismisses the loading dialog.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.LotListAdapter;
import com.google.gson.Gson;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

class RecommendLotsCallback extends JsonResponseCallback {
    final LotDetailFromMyActivity activity;

    RecommendLotsCallback(LotDetailFromMyActivity activity, Context context) {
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
                Calendar.getInstance().getTimeInMillis();
                // recommendList must not be null here, because its class is used as the Gson
                // target.
                activity.recommendList = gson.fromJson(response.toString(), activity.recommendList.getClass());
                if (activity.recommendList != null) {
                    // Only the first entry whose procode matches the current lot is removed; the
                    // break stops the loop because removal shifts later entries down one index.
                    for (int i = 0; i < activity.recommendList.getDatalist().size(); i++) {
                        if (activity.procode.equals(activity.recommendList.getDatalist().get(i).getProcode())) {
                            activity.recommendList.getDatalist().remove(i);
                            break;
                        }
                    }
                    // Drops a single entry at index 2; e.g. five entries left after the filter
                    // become four, and two or fewer are left as they are.
                    if (activity.recommendList.getDatalist().size() > 2) {
                        activity.recommendList.getDatalist().remove(2);
                    }
                    // An empty list hides the whole section instead of showing an empty grid.
                    if (activity.recommendList.getDatalist().size() > 0) {
                        activity.rightAdapter = new LotListAdapter(activity.recommendList.getDatalist());
                        activity.rightGrid.setAdapter(activity.rightAdapter);
                    } else {
                        activity.secondBidLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                activity.secondBidLayout.setVisibility(View.GONE);
                activity.showTip(activity.tipAnchor, response.getString("msg") + "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.secondBidLayout.setVisibility(View.GONE);
            activity.showTip(activity.tipAnchor, e.toString() + "");
        } finally {
            // Dismissing in finally closes the dialog after a bad status or a JSONException as
            // well as after success.
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable e, String response) {
        super.onFailure(e, response);
        activity.loadingDialog.dismiss();
        activity.secondBidLayout.setVisibility(View.GONE);
        // Appending an empty string turns a null response into the text "null" rather than passing
        // null to showTip.
        activity.showTip(activity.tipAnchor, response + "");
    }
}
