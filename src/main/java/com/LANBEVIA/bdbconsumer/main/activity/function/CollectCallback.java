/*
 * Loads one page of collected items for CollectActivity. Gson parses the reply into requestBean,
 * and its data then either replaces collectList or is appended to it, depending on
 * isHeaderRefresh. titleView serves as the empty-state marker. Both the success path and the
 * failure path dismiss progressDialog and stop refreshView's refresh and load-more indicators.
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

class CollectCallback extends JsonResponseCallback {
    final CollectActivity activity;

    CollectCallback(CollectActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject object) {
        super.onSuccess(object);
        Log.e("", object.toString());
        try {
            if ("0".equals(object.getString("status"))) {
                Gson gson = new Gson();
                // Gson parses into the runtime class of the current requestBean, so requestBean
                // must already be non-null when the reply arrives. The parsed object replaces it.
                activity.requestBean = gson.fromJson(object.toString(), activity.requestBean.getClass());
                // A header refresh clears the list and builds a new adapter. Load-more appends to
                // the list and relies on the adapter set by an earlier refresh.
                if (activity.isHeaderRefresh) {
                    activity.collectList.clear();
                    if (activity.requestBean.getData().size() > 0) {
                        activity.titleView.setVisibility(View.GONE);
                        activity.collectList.addAll(activity.requestBean.getData());
                        activity.collectAdapter = new CollectLotAdapter(activity, activity.collectList);
                        activity.listView.setAdapter(activity.collectAdapter);
                    } else {
                        // An empty refresh shows titleView. The existing adapter, if any, is
                        // notified so that the cleared list is drawn empty.
                        activity.titleView.setVisibility(View.VISIBLE);
                        if (activity.collectAdapter != null) {
                            activity.collectAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (activity.requestBean.getData().size() > 0) {
                        activity.titleView.setVisibility(View.GONE);
                        activity.collectList.addAll(activity.requestBean.getData());
                        activity.collectAdapter.notifyDataSetChanged();
                    } else {
                        // An empty load-more page leaves collectList unchanged and only shows a
                        // fixed toast.
                        activity.showToast("没有更多信息");
                    }
                }
            } else {
                activity.showMessageBar(activity.listContainer, object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.listContainer, e.toString());
        } finally {
            activity.progressDialog.dismiss();
            activity.refreshView.stopRefresh();
            activity.refreshView.stopLoadMore();
        }
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.e("", content);
        activity.showMessageBar(activity.listContainer, "" + content.toString());
        activity.progressDialog.dismiss();
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();
    }
}
