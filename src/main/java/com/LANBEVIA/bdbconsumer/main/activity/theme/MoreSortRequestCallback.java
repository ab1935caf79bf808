/*
 * Loads MoreSortActivity's category grid. A successful reply is decoded with Gson into sortBean,
 * and a new SortGridAdapter over its data is bound to gridView. Server errors, malformed JSON and
 * transport failures all surface as a message bar on emptyLayout.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.SortGridAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

// 分类请求的回调：填充 sortAdapter 后绑到 sortGrid 上。
class MoreSortRequestCallback extends JsonResponseCallback {
    final MoreSortActivity activity;

    MoreSortRequestCallback(MoreSortActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        Gson g = new Gson();
        try {
            // A status of "0" means success; any other value shows the server's msg on
            // emptyLayout.
            if ("0".equals(response.getString("status"))) {
                // Gson decodes into sortBean's current runtime class, so sortBean must be non-null
                // beforehand.
                activity.sortBean = g.fromJson(response.toString(), activity.sortBean.getClass());
                // Each success builds a fresh adapter, so the grid shows only the latest list.
                activity.adapter = new SortGridAdapter(activity.getApplicationContext(), activity.sortBean.getData());
                activity.gridView.setAdapter(activity.adapter);
            } else {
                activity.showMessageBar(activity.emptyLayout, "" + response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.emptyLayout, "" + e.toString());
        }
    }

    @Override
    protected void onFailure(Throwable t, String s) {
        super.onFailure(t, s);
        // A transport failure shows a fixed string resource, not the failure text s.
        activity.showMessageBar(activity.emptyLayout, activity.getResources().getString(2131624213));
    }
}
