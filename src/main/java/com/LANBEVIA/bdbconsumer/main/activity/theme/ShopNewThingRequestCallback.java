/*
 * Fills ShopNewThingActivity's lotDetails from a paged reply and keeps the LotDetailAdapter on
 * gridView in step with it. A successful status is decoded with Gson into lotList, and isRefresh
 * chooses between replacing lotDetails and appending to it. progressDialog is dismissed as soon as
 * any reply or failure arrives.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.LotDetailAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class ShopNewThingRequestCallback extends JsonResponseCallback {
    final ShopNewThingActivity activity;

    ShopNewThingRequestCallback(ShopNewThingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        activity.progressDialog.dismiss();

        try {
            if ("0".equals(response.getString("status"))) {
                Gson gson = new Gson();
                activity.lotList = gson.fromJson(response.toString(), activity.lotList.getClass());

                // A refresh clears lotDetails first. With rows, it creates the adapter over
                // lotDetails on first use and notifies it afterwards. With no rows, it shows
                // titleView and notifies only if an adapter exists, so the grid empties.
                if (activity.isRefresh) {
                    activity.titleView.setVisibility(View.GONE);
                    activity.lotDetails.clear();
                    if (activity.lotList.getDatalist().size() > 0) {
                        activity.lotDetails.addAll(activity.lotList.getDatalist());

                        if (activity.lotAdapter == null) {
                            activity.lotAdapter = new LotDetailAdapter(activity.lotDetails);
                            activity.gridView.setAdapter(activity.lotAdapter);
                        } else {
                            activity.lotAdapter.notifyDataSetChanged();
                        }
                    } else {
                        activity.titleView.setVisibility(View.VISIBLE);
                        if (activity.lotAdapter != null) {
                            activity.lotAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (activity.lotList.getDatalist().size() > 0) {
                        activity.titleView.setVisibility(View.GONE);
                        activity.lotDetails.addAll(activity.lotList.getDatalist());
                        // Load-more notifies lotAdapter without a null check, so a refresh with
                        // rows must have created it first.
                        activity.lotAdapter.notifyDataSetChanged();
                    } else {
                        activity.showToast("没有更多了");
                    }
                }
            } else {
                activity.showToast(response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing status or msg field shows the exception text as a toast.
            activity.showToast(e.toString());
        } finally {
            // The refresh and load-more indicators end even when parsing fails.
            activity.refreshView.finishRefresh();
            activity.refreshView.finishLoadMore();
        }
    }

    @Override
    protected void onFailure(Throwable t, String s) {
        super.onFailure(t, s);
        Log.e("", s);
        activity.progressDialog.dismiss();
        activity.showToast(s);
    }
}
