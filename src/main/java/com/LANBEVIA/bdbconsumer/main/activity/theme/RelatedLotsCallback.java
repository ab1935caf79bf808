package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.LotListAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the grid of the shop's other lots, excluding the current one and capping what is shown.
 */
class RelatedLotsCallback extends JsonResponseCallback {
    final LotDetailFromMyActivity activity;

    RelatedLotsCallback(LotDetailFromMyActivity activity, Context context) {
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
                // The current value's class is used as the Gson target, so shopLots must not be
                // null before this call.
                activity.shopLots = gson.fromJson(response.toString(), activity.shopLots.getClass());
                if (activity.shopLots != null) {
                    // Removes only the first entry equal to the current procode, then stops so the
                    // index is not reused after the list shifts.
                    for (int i = 0; i < activity.shopLots.getDatalist().size(); i++) {
                        if (activity.procode.equals(activity.shopLots.getDatalist().get(i).getProcode())) {
                            activity.shopLots.getDatalist().remove(i);
                            break;
                        }
                    }
                    // Removing index 2 trims the list to two only when it holds exactly three; a
                    // list of five would keep four.
                    if (activity.shopLots.getDatalist().size() > 2) {
                        activity.shopLots.getDatalist().remove(2);
                    }
                    // Hides the whole section when nothing remains after filtering.
                    if (activity.shopLots.getDatalist().size() > 0) {
                        activity.shopLotAdapter = new LotListAdapter(activity.shopLots.getDatalist());
                        activity.shopLotGrid.setAdapter(activity.shopLotAdapter);
                    } else {
                        activity.shopLotLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                activity.shopLotLayout.setVisibility(View.GONE);
                activity.showTip(activity.layoutService, response.getString("msg") + "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.shopLotLayout.setVisibility(View.GONE);
            activity.showTip(activity.layoutService, e.toString() + "");
        } finally {
            // Assumes loadingDialog is not null, unlike the null-checked callbacks.
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable e, String response) {
        super.onFailure(e, response);
        activity.loadingDialog.dismiss();
        activity.shopLotLayout.setVisibility(View.GONE);
        activity.showTip(activity.layoutService, response + "");
    }
}
