/*
 * Handles the JSON reply of a collection query for ResultAcutionQueryActivity and writes the
 * parsed result back into that activity's fields. A status of "0" means success. The body is then
 * parsed with Gson into the runtime class of the activity's current request object. isRefresh then
 * chooses between rebuilding the goods list with a new GoodsAdapter and appending to it with
 * notifyDataSetChanged. An empty result, another status, or a request failure ends in a toast.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.GoodsAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class AuctionQueryCallback extends JsonResponseCallback {
    final ResultAcutionQueryActivity activity;
    AuctionQueryCallback(ResultAcutionQueryActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        Gson gson = new Gson();

        try {
            if("0".equals(response.getString("status"))) {
                // request must already be non-null, because its runtime class is the Gson target
                // type; the parsed object replaces the old one rather than merging into it.
                activity.request = gson.fromJson(response.toString(), activity.request.getClass());

                if(activity.isRefresh) {
                    //刷新
                    if(activity.request.getData().size() > 0) {
                        activity.goodes.clear();
                        activity.goodes.addAll(activity.request.getData());
                        activity.adapter = new GoodsAdapter(activity,activity.goodes);
                        activity.gridView.setAdapter(activity.adapter);
                    } else {
                        activity.showToast("还没有收藏品");
                    }
                } else {
                    //加载
                    if(activity.request.getData().size() > 0) {
                        activity.goodes.addAll(activity.request.getData());
                        // Appending needs the adapter that an earlier successful refresh created
                        // and bound to gridView.
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        activity.showToast("没有更多信息");
                    }
                }

            } else {
                activity.showToast(response.getString("msg"));
            }
        } catch (JSONException e) {
            // A missing status or msg key ends here and is only printed, so the user sees no
            // toast.
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String errorResponse) {
        super.onFailure(throwable, errorResponse);
        // errorResponse may be null; it is logged through String.valueOf so Log.e gets a message.
        Log.e("",String.valueOf(errorResponse));
        activity.showToast(errorResponse);
    }
}
