/*
 * Fills the top-level classification grid on the from-sort screen. On status "0" the response is
 * parsed into topSort, a null entry is appended to its data list, and a SortTextAdapter2 over that
 * list is set on classifyGrid. SortPopupItemClickListener treats the appended null as clearing the
 * first-level id. An error status or a JSON exception shows a message bar on the toolbar, and a
 * network failure shows a fixed string resource.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.SortTextAdapter2;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class FromSortCategoryCallback extends JsonResponseCallback {
    final AuctionDetailFromSortActivity activity;

    FromSortCategoryCallback(AuctionDetailFromSortActivity auctionDetailFromSortActivity,
            Context context) {
        super(context);
        activity = auctionDetailFromSortActivity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        Gson gson = new Gson();
        try {
            if ("0".equals(response.getString("status"))) {
                // Gson takes its target type from topSort's runtime class, so topSort must already
                // hold an instance.
                activity.topSort = gson.fromJson(response.toString(),
                        activity.topSort.getClass());
                if (activity.topSort.getData() != null) {
                    // trailing null entry stands for "no filter"
                    activity.topSort.getData().add(null);
                    // This is always true right after the add, so the grid is set whenever the
                    // server list was non-null. That includes an empty server list, which leaves
                    // only the null entry.
                    if (activity.topSort.getData().size() > 0) {
                        SortTextAdapter2 adapter = new SortTextAdapter2(activity,
                                                activity.topSort.getData());
                        activity.classifyGrid.setAdapter(adapter);
                    }
                }
            } else {
                activity.showMessageBar(activity.toolbar, response
                        .getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.toolbar, e.toString());
        } finally {
            // Dismissing in finally closes the dialog even when reading status or msg throws.
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.e("", content);
        activity.showMessageBar(activity.toolbar, activity
                .getResources().getString(2131624213));
        // The raw content goes only to the log. The user sees the fixed resource string.
        activity.progressDialog.dismiss();
    }
}
