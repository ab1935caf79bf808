/*
 * Fills OneDolarItemActivity's grid from paged server replies. On status "0", the reply is parsed
 * with Gson into activity.request. Its data then either replaces activity.items behind a newly
 * created adapter or is appended to them, as activity.replaceData chooses. Other statuses and
 * malformed replies show a message bar, and every path stops both refresh indicators and dismisses
 * the progress dialog when one exists.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class OneDolarItemResponseCallback extends JsonResponseCallback {
	final OneDolarItemActivity activity;

	OneDolarItemResponseCallback(OneDolarItemActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		Log.e("", response.toString());
		try {
			if ("0".equals(response.getString("status"))) {
				Gson gson = new Gson();
				// The target type comes from the current activity.request, which must therefore be
				// non-null before any reply arrives.
				activity.request = gson.fromJson(response.toString(), activity.request.getClass());
				if (activity.replaceData) {

					if (activity.request.getData().size()>0) {
						// An empty replacing page hides the refresh view and shows rightText
						// instead; the items list is left untouched.
						activity.rightText.setVisibility(View.GONE);
						activity.refreshView.setVisibility(View.VISIBLE);
						activity.items.clear();
						activity.items.addAll(activity.request.getData());
						// A replacing load builds and sets a fresh adapter each time, so the grid
						// is rebound even on the first load.
						activity.adapter = new OneDolarItemAdapter(
								activity, activity.items);
						activity.gridView.setAdapter(activity.adapter);
					} else {
						activity.rightText.setVisibility(View.VISIBLE);
						activity.refreshView.setVisibility(View.GONE);
					}
				} else {

					if (activity.request.getData().size()>0) {
						activity.items.addAll(activity.request.getData());
						// Appending relies on an adapter left by an earlier replacing load.
						activity.adapter.notifyDataSetChanged();
					} else {
						activity.showToast("没有更多信息");
					}
				}
			} else {
				activity.showMessageBar(activity.contentLayout, response.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showMessageBar(activity.contentLayout, e.toString());
		} finally {
			activity.refreshView.finishRefresh();
			activity.refreshView.finishLoadMore();
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
		}
	}

	@Override
	protected void onFailure(Throwable e, String errorResponse) {
		super.onFailure(e, errorResponse);
		Log.e("", errorResponse);
		activity.refreshView.finishRefresh();
		activity.refreshView.finishLoadMore();
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		activity.showMessageBar(activity.contentLayout,activity.getResources().getString(R.string.internet_anomaly));
	}

}
