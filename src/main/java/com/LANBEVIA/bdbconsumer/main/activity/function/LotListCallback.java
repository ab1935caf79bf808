/*
 * Handles the lot-list reply for the goods grid of GoodesListSortActivity. On status "0" the reply
 * is parsed with Gson into lotList. When isRefreshing is set, goodsList is cleared and refilled;
 * otherwise the page is appended for load-more. The progress dialog is dismissed before parsing,
 * and both refresh indicators are stopped on success and on failure.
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

class LotListCallback extends JsonResponseCallback{
	
	final GoodesListSortActivity activity;

	LotListCallback(GoodesListSortActivity goodesListSortActivity, Context context) {
		super(context);
		this.activity=goodesListSortActivity;
	}
	
	@Override
	public void onSuccess(JSONObject arg0) {
		super.onSuccess(arg0);
		Log.e("", arg0.toString());
		activity.progressDialog.dismiss();
		
		try {
			if ("0".equals(arg0.getString("status"))) {
				Gson gson = new Gson();
				activity.lotList = gson.fromJson(arg0.toString(),
						activity.lotList.getClass());
				// Clearing happens before the size check, so a refresh that returns an empty page
				// leaves the grid empty and shows titleView.
				if(activity.isRefreshing)
					activity.goodsList.clear();
				if(activity.isRefreshing){
					if (activity.lotList.getDatalist().size()>0) {
						activity.titleView.setVisibility(View.GONE);
						activity.goodsList.addAll(activity.lotList.getDatalist());
					} else {
						activity.titleView.setVisibility(View.VISIBLE);
					}
					
					// The adapter is created once and then reused; later refreshes only notify it,
					// because it wraps the same goodsList instance.
					if(activity.goodsAdapter==null){
						activity.goodsAdapter = new LotDetailAdapter(activity.goodsList);
						activity.goodsGrid.setAdapter(activity.goodsAdapter);
					}else
						activity.goodsAdapter.notifyDataSetChanged();
				}else{
					if (activity.lotList.getDatalist().size() > 0) {
						activity.goodsList.addAll(activity.lotList.getDatalist());
						activity.goodsAdapter.notifyDataSetChanged();
					} else {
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
		}
	}
	
	@Override
	protected void onFailure(Throwable arg0, String arg1) {
		super.onFailure(arg0, arg1);
		Log.e("", arg1);
		activity.refreshView.stopRefresh();
		activity.refreshView.stopLoadMore();
		activity.progressDialog.dismiss();
		activity.showToast(arg1);

	}

}
