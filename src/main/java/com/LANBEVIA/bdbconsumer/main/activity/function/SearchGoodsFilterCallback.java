/*
 * Handles replies to SearchGoodesActivity's goods search; the type fixed at construction decides
 * how the parsed data is shown. With type 1 the query strings become tab labels, with "全部" always
 * at index 0, and are bound through an ArrayAdapter to gridView. Any other type replaces goodes
 * and binds a new QueryAdapter to listView. Both branches parse with Gson into the runtime class
 * of the activity's request and show a toast when the data is empty. A non-zero status shows its
 * msg, and a request failure shows a fixed string resource.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.QueryAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class SearchGoodsFilterCallback extends JsonResponseCallback {
    final SearchGoodesActivity activity;
    /**
     * Set once for each request: 1 means suggestion results, and any other value means search
     * results.
     */
    final int type;

    SearchGoodsFilterCallback(SearchGoodesActivity activity, Context context, int type) {
        super(context);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        Gson gson = new Gson();

        try {
            if("0".equals(response.getString("status"))) {
                activity.request = gson.fromJson(response.toString(), activity.request.getClass());

                if(type==1) {
                    //联想结果
                    int size = activity.request.getData() == null ? 0 : activity.request.getData().size();
                    // The extra slot keeps the all-items label ahead of the suggestions. With 3
                    // suggestions the array has 4 entries: index 0 holds the label and indexes 1
                    // to 3 hold the query strings.
                    activity.tabNames = new String[size + 1];
                    for (int i = 0; i < size; i++) {
                        activity.tabNames[i + 1] = activity.request.getData().get(i).getQuerystr();
                    }
                    activity.tabNames[0] = "全部";
                    activity.historyAdapter = new ArrayAdapter<String>(activity, 2130968791, activity.tabNames);
                    activity.gridView.setAdapter(activity.historyAdapter);
                }else{
                    //搜索结果
                    activity.goodes.clear();
                    //防止为空
                    if(activity.request.getData()==null||activity.request.getData().size() == 0){

                    }else {
                        activity.goodes.addAll(activity.request.getData());
                    }
                    // A new adapter is bound even when goodes stays empty, so an earlier result
                    // list disappears from the screen.
                    activity.adapter = new QueryAdapter(activity,activity.goodes);
                    activity.listView.setAdapter(activity.adapter);
                }
                // Runs for both types; in the suggestion branch a null data list leaves
                // only the first tab.
                if(activity.request.getData() == null || activity.request.getData().size() == 0) {
                    activity.showToast("还没找到你的足迹");
                }
            } else {
                activity.showToast(response.getString("msg"));
            }
        } catch (JSONException e) {
            // JSON errors are only printed here; no toast is shown.
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String errorResponse) {
        super.onFailure(throwable, errorResponse);
        Log.e("", String.valueOf(errorResponse));
        activity.showToast(activity.getResources().getString(2131624213));
    }
}
