/*
 * Handles the JSON reply to the focused-lot list request for LotFoucedActivity. A reply whose
 * status is "0" is parsed with Gson into the activity's request object. Its data then replaces
 * items when isRefresh is set, or is appended for load-more, and the empty-state countView and the
 * list adapter follow. Status errors, JSON errors and transport failures end in a message bar, and
 * every path dismisses the progress dialog and stops both refresh indicators.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.CollectLotAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class FocusedListCallback extends JsonResponseCallback{
	
	final LotFoucedActivity activity;
	
	 FocusedListCallback(LotFoucedActivity lotFoucedActivity, Context context) {
		super(context);
		this.activity=lotFoucedActivity;
	}

		@Override
		public void onSuccess(JSONObject arg0) {
			super.onSuccess(arg0);
			Log.e("", arg0.toString());
			try {
				if ("0".equals(arg0.getString("status"))) {
					Gson gson = new Gson();
					// The runtime class of the current request is the Gson target, so request must
					// be non-null before the reply arrives; the parsed object then replaces it.
					activity.request = gson.fromJson(arg0.toString(),
							activity.request.getClass());
					if(activity.isRefresh){
						activity.items.clear();
						if (activity.request.getData().size() > 0) {
							activity.countView.setVisibility(View.GONE);
							activity.items.addAll(activity.request.getData());
							 // A refresh with data builds a new adapter over items instead of
							 // notifying the old one.
							 activity.adapter = new CollectLotAdapter(activity,activity.items);
							activity.listView.setAdapter(activity.adapter);
						} else {
							if (activity.adapter != null) {
								activity.adapter.notifyDataSetChanged();
							}
							activity.countView.setVisibility(View.VISIBLE);
						}
					}else{
						// When paging, an empty page keeps the current items and only shows a
						// toast.
						if (activity.request.getData().size() > 0) {
							activity.countView.setVisibility(View.GONE);
							activity.items.addAll(activity.request.getData());
							activity.adapter.notifyDataSetChanged();
						} else {
							activity.showToast("没有更多信息");
						}
					}
				} else {
					activity.showMessageBar(activity.contentLayout, arg0.getString("msg"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
				activity.showMessageBar(activity.contentLayout, e.toString());
			} finally {
				// These calls sit in finally, so the spinners are cleared whatever the status or
				// parse result.
				activity.progressDialog.dismiss();
				activity.refreshView.stopRefresh();
				activity.refreshView.stopLoadMore();
			}
		}
		
		@Override
		protected void onFailure(Throwable arg0, String arg1) {
			super.onFailure(arg0, arg1);
			Log.e("", arg1);
			activity.showMessageBar(activity.contentLayout, "请求失败");
			activity.progressDialog.dismiss();
			activity.refreshView.stopRefresh();
			activity.refreshView.stopLoadMore();
		}
  

}
