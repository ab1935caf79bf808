/*
 * Loads one page of goods for GoodesListFromDetActivity. The reply is parsed into lotList, whose
 * datalist then either replaces lotDetails (when isRefresh is set) or is appended to it.
 * LotDetailAdapter is created on goodsGrid once and only notified after that. countText marks an
 * empty refresh. refreshView's indicators are stopped on every reply and on failure.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.LotDetailAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsListFromDetCallback extends JsonResponseCallback {
    final GoodesListFromDetActivity activity;

    GoodsListFromDetCallback(GoodesListFromDetActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject object) {
        super.onSuccess(object);
        Log.e("", object.toString());
        // The dialog is dismissed before parsing, so a malformed reply cannot leave it showing.
        activity.progressDialog.dismiss();
        try {
            if ("0".equals(object.getString("status"))) {
                Gson gson = new Gson();
                // Gson targets the runtime class of the current lotList, so lotList must be
                // non-null when the reply arrives.
                activity.lotList = gson.fromJson(object.toString(), activity.lotList.getClass());
                if (activity.isRefresh) {
                    // lotDetails is cleared in place because the adapter is built from this same
                    // list. DetailItemClickListener also indexes it by position.
                    activity.lotDetails.clear();
                    if (activity.lotList.getDatalist().size() > 0) {
                        activity.countText.setVisibility(View.GONE);
                        activity.lotDetails.addAll(activity.lotList.getDatalist());
                    } else {
                        activity.countText.setVisibility(View.VISIBLE);
                    }
                    // The adapter is created on the first refresh and reused afterwards. Later
                    // refreshes only notify it.
                    if (null == activity.goodsAdapter) {
                        activity.goodsAdapter = new LotDetailAdapter(activity.lotDetails);
                        activity.goodsGrid.setAdapter(activity.goodsAdapter);
                    } else {
                        activity.goodsAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Load-more expects goodsAdapter to have been set by an earlier refresh.
                    if (activity.lotList.getDatalist().size() > 0) {
                        activity.lotDetails.addAll(activity.lotList.getDatalist());
                        activity.goodsAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page leaves lotDetails unchanged and shows a fixed toast.
                        activity.showToast("没有更多信息");
                    }
                }
            } else {
                activity.showToast(object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            activity.refreshView.stopRefresh();
            activity.refreshView.stopLoadMore();
        }
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.e("", content);
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();
        activity.progressDialog.dismiss();
        // The raw failure content is toasted as it is.
        activity.showToast(content);
    }
}
