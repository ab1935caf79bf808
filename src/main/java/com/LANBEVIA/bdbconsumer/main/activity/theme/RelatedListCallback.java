/*
 * Fills the category-lots grid on LotDetailActivity from a list reply. The current lot, matched by
 * procode, is removed and the list is trimmed. What remains is bound to a new LotListAdapter in
 * categoryLotGrid, or layoutDetailImages is hidden when nothing is left. Errors hide that section
 * and show a tip at layoutService, and loadingDialog is dismissed on every outcome.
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

/**
 * 处理分类拍品列表返回结果：剔除当前拍品，最多展示两条
 */
class RelatedListCallback extends JsonResponseCallback {
    final LotDetailActivity activity;

    RelatedListCallback(LotDetailActivity context, Context handler) {
        super(handler);
        this.activity = context;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        super.onSuccess(obj);
        Log.e("", obj.toString());

        Gson gson = new Gson();
        try {
            if ("0".equals(obj.getString("status"))) {
                // categoryLots must be non-null beforehand, because its runtime class is the Gson
                // target. The parsed object replaces it.
                activity.categoryLots = gson.fromJson(obj.toString(), activity.categoryLots.getClass());
                if (activity.categoryLots != null) {
                    for (int i = 0; i < activity.categoryLots.getDatalist().size(); i++) {
                        // procode.equals is called on the activity's field, so procode must not be
                        // null. A null procode in a list entry simply does not match.
                        if (activity.procode.equals(activity.categoryLots.getDatalist().get(i).getProcode())) {
                            activity.categoryLots.getDatalist().remove(i);
                            break;
                        }
                    }

                    // Example: three items with no procode match stay three, and removing index 2
                    // leaves two.
                    if (activity.categoryLots.getDatalist().size() > 2) {
                        activity.categoryLots.getDatalist().remove(2);
                    }

                    if (activity.categoryLots.getDatalist().size() > 0) {
                        activity.categoryLotAdapter = new LotListAdapter(activity.categoryLots.getDatalist());
                        activity.categoryLotGrid.setAdapter(activity.categoryLotAdapter);
                    } else {
                        activity.layoutDetailImages.setVisibility(View.GONE);
                    }
                }
            } else {
                activity.layoutDetailImages.setVisibility(View.GONE);
                activity.showTip(activity.layoutService, "" + obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.layoutDetailImages.setVisibility(View.GONE);
            activity.showTip(activity.layoutService, "" + e.toString());
        } finally {
            // The finally block closes loadingDialog whichever branch ran, including the JSON
            // error path.
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        activity.loadingDialog.dismiss();
        activity.layoutDetailImages.setVisibility(View.GONE);
        activity.showTip(activity.layoutService, "" + strMsg);
    }
}
