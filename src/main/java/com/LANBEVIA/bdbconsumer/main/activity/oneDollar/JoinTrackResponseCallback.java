/*
 * Loads pages of tracked prizes into JoinTrackActivity. A reply with status "0" is parsed with
 * Gson into activity.request, and its data either replaces or extends activity.prizeList, as
 * activity.replaceData chooses. After any successful reply, the adapter is created on first use or
 * notified. Both success and failure then dismiss the progress dialog and stop the refresh and
 * load-more indicators.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class JoinTrackResponseCallback extends JsonResponseCallback {
	final JoinTrackActivity activity;

	JoinTrackResponseCallback(JoinTrackActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		Log.e("", response.toString());
		Gson gson = new Gson();
		try {
			if ("0".equals(response.getString("status"))) {
				// Gson takes its target type from the current activity.request, so that field must
				// already hold an instance before the first reply.
				activity.request = gson.fromJson(response.toString(), activity.request.getClass());
				if (activity.replaceData) {
					if (activity.request.getData().size() > 0) {
						activity.prizeList.clear();
						activity.rightText.setVisibility(View.GONE);
						activity.refreshView.setVisibility(View.VISIBLE);
						activity.prizeList.addAll(activity.request.getData());
					} else {
						// An empty replacing page shows rightText in place of the list and hides
						// the refresh view; prizeList keeps its old items.
						activity.rightText.setVisibility(View.VISIBLE);
						activity.refreshView.setVisibility(View.GONE);
					}
				} else {
					if (activity.request.getData().size() > 0) {
						activity.prizeList.addAll(activity.request.getData());
					} else {
						activity.showToast("没有更多信息");
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			if (activity.adapter == null) {
				// The adapter wraps activity.prizeList itself, so the later clear and addAll calls
				// only need notifyDataSetChanged.
				activity.adapter = new JoinTrackAdapter(
						activity, activity.prizeList);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter.notifyDataSetChanged();
			}
			activity.progressDialog.dismiss();
			activity.refreshView.finishRefresh();
			activity.refreshView.finishLoadMore();
		}
	}

	@Override
	protected void onFailure(Throwable e, String errorResponse) {
		super.onFailure(e, errorResponse);
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
		activity.progressDialog.dismiss();
		activity.refreshView.finishRefresh();
		activity.refreshView.finishLoadMore();
	}

}
