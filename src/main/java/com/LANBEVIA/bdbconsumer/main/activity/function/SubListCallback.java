/*
 * Handles the goods-list reply for GoodesSubListActivity. A status "0" reply is parsed with Gson
 * into lotList. A refresh replaces goodsList behind a new LotDetailAdapter, and load-more appends
 * to it. Status errors and failures show a toast, and every outcome stops both refresh indicators
 * and dismisses the dialog if one exists.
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

class SubListCallback  extends JsonResponseCallback {

	final GoodesSubListActivity activity;
	
	SubListCallback(GoodesSubListActivity goodesSubListActivity, Context context) {
		super(context);
		this.activity=goodesSubListActivity;
	}

	@Override
	public void onSuccess(JSONObject arg0) {
		super.onSuccess(arg0);
		Log.e("", arg0.toString());
		try {
			if ("0".equals(arg0.getString("status"))) {
				Gson gson = new Gson();
				activity.lotList = gson.fromJson(arg0.toString(),
						activity.lotList.getClass());
				if (activity.isRefreshing) {
					// An empty refresh leaves goodsList as it was but hides refreshView and shows
					// titleView in its place.
					if (activity.lotList.getDatalist().size() > 0) {
						activity.goodsList.clear();
						activity.goodsList.addAll(activity.lotList.getDatalist());
						activity.goodsAdapter = new LotDetailAdapter(activity.goodsList);
						activity.goodsGrid.setAdapter(activity.goodsAdapter);
					} else {
						activity.titleView.setVisibility(View.VISIBLE);
						activity.refreshView.setVisibility(View.GONE);
					}
				} else {
					if (activity.lotList.getDatalist().size() > 0) {
						activity.goodsList.addAll(activity.lotList.getDatalist());
						activity.goodsAdapter.notifyDataSetChanged();
					} else {
						// Load-more with an empty page only shows a toast; the list and adapter
						// are left alone.
						activity.showToast("没有更多信息");
					}
				}
			} else {
				activity.showToast(arg0.getString("msg"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			activity.refreshView.stopRefresh();
			activity.refreshView.stopLoadMore();
			// progressDialog is null-checked before dismissing.
			if (activity.progressDialog !=null) {
				activity.progressDialog.dismiss();
			}
		}
	}
	
	@Override
	protected void onFailure(Throwable arg0, String arg1) {
		super.onFailure(arg0, arg1);
		Log.e("", arg1);
		activity.refreshView.stopRefresh();
		activity.refreshView.stopLoadMore();
		if (activity.progressDialog !=null) {
			activity.progressDialog.dismiss();
		}
		activity.showToast(arg1);
	}

 
}
