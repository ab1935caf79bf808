/*
 * Fills the top-level classification picker on the detail screen. On status "0" the response is
 * parsed into classifyQuery and a null entry is appended to its data list. fcCode then chooses the
 * widget: for the one literal value compared below, the null is removed again and a
 * SortFilterAdapter goes into popupList. Otherwise a SortTextAdapter2 over the list, null
 * included, goes into popupGrid. An error status and a JSON exception both show a message bar on
 * topLayout, and a network failure shows a fixed string resource.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.SortFilterAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.SortTextAdapter2;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class DetailSortCallback extends JsonResponseCallback {
    final AuctionDetailActivity activity;

    DetailSortCallback(AuctionDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        Log.e("", response.toString());
        Gson gson = new Gson();
        try {
            if ("0".equals(response.getString("status"))) {
                // Gson takes its target type from classifyQuery's runtime class, so classifyQuery
                // must be non-null before this response.
                activity.classifyQuery = gson.fromJson(response.toString(), activity.classifyQuery
                        .getClass());
                if (activity.classifyQuery.getData() != null) {
                    // trailing null entry stands for "no filter"
                    activity.classifyQuery.getData().add(null);
                    // This is always true after the add just above, so the block runs whenever the
                    // server returned a non-null data list.
                    if (activity.classifyQuery.getData().size() > 0) {
                        // When isBlank reports fcCode as blank, it is set to the empty string
                        // before the literal comparison below.
                        if (activity.isBlank(activity.fcCode)) {
                            activity.fcCode = "";
                        }
                        if ("翡翠".equals(activity.fcCode)) {
                            // List.remove(Object) drops the first null it finds. That is the entry
                            // just appended, unless the server list already held a null.
                            activity.classifyQuery.getData().remove(null);
                            // With the null gone, an empty server list gives size 0 and no adapter
                            // is installed, so popupList keeps whatever it showed before.
                            if (activity.classifyQuery.getData().size() > 0) {
                                activity.sortAdapter = new SortFilterAdapter(activity, activity.classifyQuery);
                                activity.popupList.setAdapter(activity.sortAdapter);
                            }
                        } else {
                            SortTextAdapter2 adapter = new SortTextAdapter2(activity, activity.classifyQuery.getData());
                            activity.popupGrid.setAdapter(adapter);
                        }
                    }
                }
            } else {
                activity.showMessageBar(activity.topLayout, response
                        .getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.topLayout, e.toString());
        } finally {
            // Dismissing in finally closes the dialog after success, after an error status and
            // after a parse error alike.
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.e("", content);
        activity.showMessageBar(activity.topLayout, activity
                .getResources().getString(2131624213));
        activity.progressDialog.dismiss();
    }
}
