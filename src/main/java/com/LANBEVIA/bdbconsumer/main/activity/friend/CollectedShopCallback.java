/*
 * Handles the reply to a collected-shop list request for CollctedShopActivity. On status "0" it
 * parses the whole reply with Gson, then either replaces the shop list on a refresh or appends a
 * page, and builds the list adapter on first use or notifies it afterwards. Any other status shows
 * the reply's msg in a message bar. Whatever happens in onSuccess, the finally block ends both
 * refresh indicators and dismisses the progress dialog, and onFailure does the same.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.FocusShopAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class CollectedShopCallback extends JsonResponseCallback {
    final CollctedShopActivity collectedShopActivity;

    CollectedShopCallback(CollctedShopActivity collctedShopActivity, Context context) {
        super(context);
        this.collectedShopActivity = collctedShopActivity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        Gson gson = new Gson();
        try {
            if ("0".equals(response.getString("status"))) {
                // The target class comes from currentShop.getClass(), so currentShop must already
                // hold an instance before the first reply; the parsed object then replaces it.
                collectedShopActivity.currentShop = gson.fromJson(response.toString(), collectedShopActivity
                        .currentShop.getClass());
                // A reply without data ends here with a toast, but the finally block still stops
                // the refresh indicators and the dialog.
                if (collectedShopActivity.currentShop.getData() == null) {
                    collectedShopActivity.showToast("没有更多信息");
                    return;
                }
                int count = collectedShopActivity.currentShop.getData().size();
                // On a refresh the list is cleared before adding, so a reply with 0 shops leaves
                // it empty and shows emptyView, while a reply with 3 shops leaves exactly those 3.
                if (collectedShopActivity.refreshing) {
                    collectedShopActivity.shops.clear();
                    if (count > 0) {
                        collectedShopActivity.emptyView.setVisibility(View.GONE);
                        collectedShopActivity.refreshLayout.setVisibility(View.VISIBLE);
                        collectedShopActivity.shops.addAll(collectedShopActivity.currentShop.getData());

                    } else {
                        collectedShopActivity.emptyView.setVisibility(View.VISIBLE);
                    }

                } else {
                    // When loading more, new shops are appended after the existing ones; an empty
                    // page only shows a toast and keeps the list as it was.
                    if (count > 0) {
                        collectedShopActivity.shops.addAll(collectedShopActivity.currentShop.getData());
                    } else {
                        collectedShopActivity.showToast("没有更多信息");
                    }
                }
                // The adapter is built once around the shared shops list; later replies change
                // that same list and only call notifyDataSetChanged.
                if (collectedShopActivity.shopAdapter == null) {
                    collectedShopActivity.shopAdapter = new FocusShopAdapter(collectedShopActivity,
                            collectedShopActivity.shops);
                    collectedShopActivity.shopListView.setAdapter(collectedShopActivity.shopAdapter);
                } else {
                    collectedShopActivity.shopAdapter.notifyDataSetChanged();
                }
            } else {
                collectedShopActivity.showMessageBar(collectedShopActivity.listContainer, response.getString("msg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            collectedShopActivity.showMessageBar(collectedShopActivity.listContainer, e.toString());
        } finally {
            collectedShopActivity.refreshLayout.headerRefreshComplete();
            collectedShopActivity.refreshLayout.footerRefreshComplete();
            collectedShopActivity.progressDialog.dismiss();
        }

    }

    @Override
    protected void onFailure(Throwable e, String s) {
        // The finally block in onSuccess does not cover this path, so the same refresh and dialog
        // endings are repeated here before the failure message.
        super.onFailure(e, s);
        collectedShopActivity.refreshLayout.headerRefreshComplete();
        collectedShopActivity.refreshLayout.footerRefreshComplete();
        collectedShopActivity.progressDialog.dismiss();
        collectedShopActivity.showMessageBar(collectedShopActivity.listContainer,
                collectedShopActivity.getResources().getString(R.string.failedToLoad));
    }
}
