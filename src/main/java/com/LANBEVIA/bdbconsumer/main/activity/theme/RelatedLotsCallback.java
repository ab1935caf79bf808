/*
 * Fills the left-hand related-lots grid of the lot screen from the reply, parsed with Gson into
 * relatedList. The entry for the lot being viewed is removed, the entry at index 2 is dropped when
 * more than two remain, and the rest is bound through a new LotListAdapter. An empty result hides
 * firstBidLayout. A non-zero status, a parse error or a failed request also hides it and shows a
 * tip at tipAnchor. The loading dialog is dismissed on each of these paths.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.LotListAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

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
                // The current value's class is used as the Gson target, so relatedList must not be
                // null before this call.
                activity.relatedList = gson.fromJson(response.toString(), activity.relatedList.getClass());
                if (activity.relatedList != null) {
                    // The loop stops at the first entry matching the current procode; continuing
                    // after remove(i) would skip the element that shifts into index i.
                    for (int i = 0; i < activity.relatedList.getDatalist().size(); i++) {
                        if (activity.procode.equals(activity.relatedList.getDatalist().get(i).getProcode())) {
                            activity.relatedList.getDatalist().remove(i);
                            break;
                        }
                    }
                    // Removes one entry only; e.g. four remaining entries become three, and two or
                    // fewer are kept as they are.
                    if (activity.relatedList.getDatalist().size() > 2) {
                        activity.relatedList.getDatalist().remove(2);
                    }
                    // With no entries left the section is hidden rather than bound to an empty
                    // adapter.
                    if (activity.relatedList.getDatalist().size() > 0) {
                        activity.leftAdapter = new LotListAdapter(activity.relatedList.getDatalist());
                        activity.leftGrid.setAdapter(activity.leftAdapter);
                    } else {
                        activity.firstBidLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                activity.firstBidLayout.setVisibility(View.GONE);
                activity.showTip(activity.tipAnchor, response.getString("msg") + "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.firstBidLayout.setVisibility(View.GONE);
            activity.showTip(activity.tipAnchor, e.toString() + "");
        } finally {
            // Placed in finally so the dialog closes after a bad status or a JSONException as well
            // as after success.
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable e, String response) {
        super.onFailure(e, response);
        activity.loadingDialog.dismiss();
        activity.firstBidLayout.setVisibility(View.GONE);
        // A null response is shown as the text "null", because appending an empty string converts
        // it.
        activity.showTip(activity.tipAnchor, response + "");
    }
}
