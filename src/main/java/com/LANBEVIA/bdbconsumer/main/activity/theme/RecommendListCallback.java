/*
 * Fills the shop-lots grid on LotDetailActivity from a list reply. The entry whose procode matches
 * the current lot is dropped and the list is trimmed. What remains is bound to a new
 * LotListAdapter, or layoutImages is hidden when nothing is left. Errors hide that section and
 * show a tip, and loadingDialog is dismissed on every outcome.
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
 * 处理店铺拍品列表返回结果：剔除当前拍品，最多展示两条
 */
class RecommendListCallback extends JsonResponseCallback {
    final LotDetailActivity activity;

    RecommendListCallback(LotDetailActivity context, Context handler) {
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
                // shopLots must be non-null before this call, because its runtime class is the
                // parse target. procode must also be non-null for the equals check below.
                activity.shopLots = gson.fromJson(obj.toString(), activity.shopLots.getClass());
                if (activity.shopLots != null) {
                    // Only the first match is removed, and the break ends the loop right after
                    // removal, so indexes never shift during the scan.
                    for (int i = 0; i < activity.shopLots.getDatalist().size(); i++) {
                        if (activity.procode.equals(activity.shopLots.getDatalist().get(i).getProcode())) {
                            activity.shopLots.getDatalist().remove(i);
                            break;
                        }
                    }

                    // Example: four items with the current lot at index 1 become three after
                    // removal, and removing index 2 leaves two.
                    if (activity.shopLots.getDatalist().size() > 2) {
                        activity.shopLots.getDatalist().remove(2);
                    }

                    if (activity.shopLots.getDatalist().size() > 0) {
                        activity.shopLotAdapter = new LotListAdapter(activity.shopLots.getDatalist());
                        activity.shopLotGrid.setAdapter(activity.shopLotAdapter);
                    } else {
                        activity.layoutImages.setVisibility(View.GONE);
                    }
                }
            } else {
                activity.layoutImages.setVisibility(View.GONE);
                activity.showTip(activity.layoutService, "" + obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.layoutImages.setVisibility(View.GONE);
            activity.showTip(activity.layoutService, "" + e.toString());
        } finally {
            // finally runs for success, a non-"0" status and JSON errors alike.
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        activity.loadingDialog.dismiss();
        activity.layoutImages.setVisibility(View.GONE);
        activity.showTip(activity.layoutService, "" + strMsg);
    }
}
