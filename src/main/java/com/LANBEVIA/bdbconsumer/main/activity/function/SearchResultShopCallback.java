/*
 * Handles the shop search reply for SearchResultActivity. On status "0" Gson parses the body into
 * the runtime class of shopQuery. headerRefresh then chooses between rebuilding shopItems with a
 * new ShopQueryAdapter on lotGrid and appending to them with a notify.
 * SearchResultItemClickListener reads these shopItems when searchType is 2. Cleanup in finally and
 * onFailure stops both list animations and closes the dialog if one is present.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.main.adapter.ShopQueryAdapter;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class SearchResultShopCallback extends JsonResponseCallback {
    final SearchResultActivity activity;

    SearchResultShopCallback(SearchResultActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());

        //取消对话框
        activity.progressDialog.dismiss();

        try {
            if("0".equals(response.getString("status"))) {
                Gson gson = new Gson();

                // shopQuery must already be non-null; its runtime class tells Gson what to build,
                // and the result replaces it.
                activity.shopQuery = gson.fromJson(response.toString(), activity.shopQuery.getClass());

                if(activity.headerRefresh) {
                    //刷新
                    if(activity.shopQuery.getList().size() > 0) {
                        // A non-empty refresh also makes refreshView visible, which the empty
                        // branch leaves unchanged.
                        activity.refreshView.setVisibility(View.VISIBLE);
                        activity.shopItems.clear();
                        activity.shopItems.addAll(activity.shopQuery.getList());
                        activity.titleView.setVisibility(View.GONE);
                    } else {
                        // Both refresh branches clear shopItems, so an empty result removes the
                        // old shops before titleView appears.
                        activity.shopItems.clear();
                        activity.titleView.setVisibility(View.VISIBLE);
                    }

                    activity.shopAdapter = new ShopQueryAdapter(activity.shopItems);
                    activity.lotGrid.setAdapter(activity.shopAdapter);
                } else {
                    //加载
                    if(activity.shopQuery.getList().size() > 0) {
                        activity.shopItems.addAll(activity.shopQuery.getList());
                        // Appending needs the shopAdapter that an earlier refresh bound to
                        // lotGrid.
                        activity.shopAdapter.notifyDataSetChanged();
                    } else {
                        activity.showToast("没有更多信息");
                    }
                }

            } else {
                activity.showMessageBar(activity.rootLayout, response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.rootLayout, e.toString());
        } finally {
            activity.refreshView.stopRefresh();
            activity.refreshView.stopLoadMore();

            if(activity.progressDialog != null)
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String errorResponse) {
        super.onFailure(throwable, errorResponse);
        Log.e("",errorResponse);
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();

        if(activity.progressDialog != null)
            activity.progressDialog.dismiss();
        activity.showMessageBar(activity.rootLayout,""+errorResponse);
    }
}
