/*
 * Handles the goods-list reply for GoodesShopListActivity. Status "0" is parsed with Gson into
 * lotList. A refresh replaces goodsList and sets a new adapter, while load-more appends and
 * notifies the existing one. Failures toast their message, and every outcome stops the refresh
 * indicators and dismisses the progress dialog when one exists.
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

class ShopListCallback extends JsonResponseCallback{
	
	final GoodesShopListActivity activity;

	ShopListCallback(GoodesShopListActivity goodesShopListActivity, Context context) {
		super(context);
	   this.activity=goodesShopListActivity;
	}
	
	@Override
	public void onSuccess(JSONObject arg0) {
		super.onSuccess(arg0);
		Log.e("", arg0.toString());
		
		try {
			if ("0".equals(arg0.getString("status"))) {
				Gson gson = new Gson();
				// lotList must be non-null beforehand, since its runtime class is the Gson target.
				activity.lotList = gson.fromJson(arg0.toString(),
						activity.lotList.getClass());
				if(activity.isRefreshing){
					// goodsList is cleared only when the refresh returned items, so an empty
					// refresh keeps the old items but hides the whole refresh view and shows
					// titleView.
					if (activity.lotList.getDatalist().size() > 0) {
						activity.goodsList.clear();
						activity.goodsList.addAll(activity.lotList.getDatalist());
						activity.goodsAdapter = new LotDetailAdapter(activity.goodsList);
						activity.goodsGrid.setAdapter(activity.goodsAdapter);
					} else {
						activity.showToast("还没有商品");
						activity.titleView.setVisibility(View.VISIBLE);
						activity.refreshView.setVisibility(View.GONE);
					}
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
			// progressDialog can be null here, so it is checked before dismissing.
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
