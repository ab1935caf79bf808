/*
 * Handles the server reply for the followed-shop list. On status "0" it parses the whole response
 * into the activity's shop bean and fills the name list and the name-to-shop map. It then builds
 * sorted items and sets a new SortAdapter2 on the list view. An empty data list shows the empty
 * text instead. Any other status, a JSON error or a network failure shows a message bar.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.base.view.charSort.SortAdapter2;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class FoucsShopCallback extends JsonResponseCallback {
	final FoucsShopActivity activity;

	FoucsShopCallback(FoucsShopActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		Log.e("",response.toString());
		Gson gson = new Gson();
		try {
			if("0".equals(response.getString("status"))){
				// The target type comes from the current shopBean, so shopBean must be non-null
				// before this reply arrives.
				activity.shopBean = gson.fromJson(response.toString(), activity.shopBean.getClass());
				activity.shopNames = new ArrayList<String>();
				int len = activity.shopBean.getData().size();
				if (len == 0) {
					// With no shops, the list is hidden and the old adapter is left in place.
					activity.emptyText.setVisibility(View.VISIBLE);
					activity.frameContainer.setVisibility(View.GONE);
				} else {
					for (int i = 0; i < len; i++) {
						activity.shopNames.add(activity.shopBean.getData().get(i).getShopname());
						// If two shops share a name, the later one replaces the earlier one in
						// shopMap.
						activity.shopMap.put(activity.shopBean.getData().get(i).getShopname(), activity.shopBean.getData().get(i));
					}
					// 构造SorModel对象集合
					activity.sortItems = activity.buildSortItems(activity.shopNames);
					activity.shopAdapter = new SortAdapter2(activity, activity.sortShops(activity.sortItems));
					activity.shopListView.setAdapter(activity.shopAdapter);
				}
			}else{
				activity.showMessageBar(activity.container, response.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showMessageBar(activity.container, e.toString());
		}
	}
	
	@Override
	protected void onFailure(Throwable e, String errorResponse) {
		super.onFailure(e, errorResponse);
		activity.showMessageBar(activity.container, activity.getResources().getString(R.string.service_error));
	}
	
}
