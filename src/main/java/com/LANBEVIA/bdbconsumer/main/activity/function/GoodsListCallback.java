/*
 * Handles the classification reply for GoodesListActivity. Gson parses the reply into
 * classifyBean, and a null placeholder is appended to its data. Depending on fcCode, the result is
 * bound either to filterList through SortFilterAdapter (without the placeholder) or to sortGrid
 * through SortTextAdapter2 (with it). A non-zero status, a parse error or a network failure shows
 * a message bar on filterBar.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.SortFilterAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.SortTextAdapter2;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsListCallback extends JsonResponseCallback {
    final GoodesListActivity activity;

    GoodsListCallback(GoodesListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject object) {
        super.onSuccess(object);
        Log.e("", object.toString());
        Gson gson = new Gson();
        // The dialog is dismissed before parsing, so it closes even when the reply is malformed.
        activity.progressDialog.dismiss();
        try {
            if ("0".equals(object.getString("status"))) {
                // The target class comes from the current classifyBean, which must therefore be
                // non-null beforehand.
                activity.classifyBean = gson.fromJson(object.toString(), activity.classifyBean.getClass());
                if (activity.classifyBean.getData() != null) {
                    // The trailing null is an extra entry. SortItemClickListener maps a null entry
                    // at the tapped position to currentCategory.
                    activity.classifyBean.getData().add(null);
                    if (activity.classifyBean.getData().size() > 0) {
                        // A blank fcCode is replaced by an empty string before the comparison
                        // below.
                        if (activity.isBlank(activity.fcCode)) {
                            activity.fcCode = "";
                        }
                        // Only this fixed fcCode value removes the placeholder again and fills
                        // filterList. Every other value keeps the null entry and fills sortGrid.
                        if ("翡翠".equals(activity.fcCode)) {
                            activity.classifyBean.getData().remove(null);
                            activity.filterAdapter = new SortFilterAdapter(activity, activity.classifyBean);
                            activity.filterList.setAdapter(activity.filterAdapter);
                        } else {
                            SortTextAdapter2 sortTextAdapter2 = new SortTextAdapter2(activity, activity.classifyBean.getData());
                            activity.sortGrid.setAdapter(sortTextAdapter2);
                        }
                    }
                }
            } else {
                activity.showMessageBar(activity.filterBar, object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.filterBar, e.toString());
        }
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.e("", content);
        // The network_unavailable resource string is shown instead of the raw failure content.
        activity.showMessageBar(activity.filterBar, activity.getResources().getString(R.string.network_unavailable));
        activity.progressDialog.dismiss();
    }
}
