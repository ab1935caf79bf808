/*
 * Handles ThemeActivityActivity's paged activity-list reply. A successful status is decoded with
 * Gson into currentActivity, and its list is moved into activityList, the list behind the
 * ActivityAdapter on gridView. isRefresh decides whether activityList is replaced or appended to.
 * Server errors, parse errors and transport failures all appear as a message bar on tabBar, and
 * every path ends refreshView's refresh and load-more states and dismisses progressDialog.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.ActivityAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

// 活动列表请求的回调：填入 activityList 后绑到 gridView 上。
class ThemeActivityRequestCallback extends JsonResponseCallback {
    final ThemeActivityActivity activity;

    ThemeActivityRequestCallback(ThemeActivityActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        activity.progressDialog.dismiss();

        Gson gson = new Gson();
        try {
            if ("0".equals(response.getString("status"))) {
                // currentActivity's runtime class is the Gson target, so it must be non-null
                // before the request.
                activity.currentActivity = gson.fromJson(response.toString(), activity.currentActivity.getClass());

                // On refresh, an empty list leaves activityList cleared and shows titleView. On
                // load-more, an empty page toasts and keeps the rows already shown.
                if (activity.isRefresh) {
                    activity.activityList.clear();
                    activity.titleView.setVisibility(View.GONE);
                    if (activity.currentActivity.getList().size() > 0) {
                        activity.activityList.addAll(activity.currentActivity.getList());
                    } else {
                        activity.titleView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (activity.currentActivity.getList().size() > 0) {
                        activity.titleView.setVisibility(View.GONE);
                        activity.activityList.addAll(activity.currentActivity.getList());
                    } else {
                        activity.showToast("没有更多信息");
                    }
                }
            } else {
                activity.showMessageBar(activity.tabBar, response.getString("msg"));
            }
        } catch (JSONException e) {
            activity.showMessageBar(activity.tabBar, e.toString());
            e.printStackTrace();
        } finally {
            // The first reply binds a new adapter over activityList even if parsing failed. Later
            // replies only notify it, since it shares that list.
            if (activity.activityAdapter == null) {
                activity.activityAdapter = new ActivityAdapter(activity.getApplicationContext(), activity.activityList);
                activity.gridView.setAdapter(activity.activityAdapter);
            } else {
                activity.activityAdapter.notifyDataSetChanged();
            }
            activity.refreshView.finishRefresh();
            activity.refreshView.finishLoadMore();
        }
    }

    @Override
    protected void onFailure(Throwable t, String s) {
        super.onFailure(t, s);
        Log.e("", s);
        activity.showMessageBar(activity.tabBar, "" + s);
        activity.refreshView.finishRefresh();
        activity.refreshView.finishLoadMore();
        activity.progressDialog.dismiss();
    }
}
