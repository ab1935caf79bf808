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

/**
 * Same filtering as the shop lots, applied to lots of the same category.
 */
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
                // The result of this call is discarded.
                Calendar.getInstance().getTimeInMillis();
                // categoryLots must not be null here, because its class is used as the Gson
                // target.
                activity.categoryLots = gson.fromJson(response.toString(), activity.categoryLots.getClass());
                if (activity.categoryLots != null) {
                    // Only the first match of the current procode is removed, then the loop breaks
                    // so no index is skipped.
                    for (int i = 0; i < activity.categoryLots.getDatalist().size(); i++) {
                        if (activity.procode.equals(activity.categoryLots.getDatalist().get(i).getProcode())) {
                            activity.categoryLots.getDatalist().remove(i);
                            break;
                        }
                    }
                    // Drops only the item at index 2: three items become two, but four become
                    // three.
                    if (activity.categoryLots.getDatalist().size() > 2) {
                        activity.categoryLots.getDatalist().remove(2);
                    }
                    if (activity.categoryLots.getDatalist().size() > 0) {
                        activity.categoryLotAdapter = new LotListAdapter(activity.categoryLots.getDatalist());
                        activity.categoryLotGrid.setAdapter(activity.categoryLotAdapter);
                    } else {
                        activity.categoryLotLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                activity.categoryLotLayout.setVisibility(View.GONE);
                activity.showTip(activity.layoutService, response.getString("msg") + "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.categoryLotLayout.setVisibility(View.GONE);
            activity.showTip(activity.layoutService, e.toString() + "");
        } finally {
            // The finally block dismisses the dialog on every path, but fails if loadingDialog is
            // null.
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable e, String response) {
        super.onFailure(e, response);
        activity.loadingDialog.dismiss();
        activity.categoryLotLayout.setVisibility(View.GONE);
        activity.showTip(activity.layoutService, response + "");
    }
}
