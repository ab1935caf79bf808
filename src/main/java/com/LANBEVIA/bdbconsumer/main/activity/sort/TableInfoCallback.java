/*
 * Handles the filter-section reply for EmeraldTableActivity. On status "0" it parses the whole
 * response into the type of the existing sortBean and sets a new SortSectionAdapter on
 * filterListView, so option selections start empty again. Other statuses, JSON errors and network
 * failures show a tip on rootLayout.
 */
package com.LANBEVIA.bdbconsumer.main.activity.sort;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class TableInfoCallback extends JsonResponseCallback {
    final EmeraldTableActivity activity;

    TableInfoCallback(EmeraldTableActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) {
        super.onSuccess(data);
        Log.e("", data.toString());
        activity.loadingDialog.dismiss();

        Gson gson = new Gson();
        try {
            if("0".equals(data.getString("status"))) {
                // The existing sortBean must be non-null, because its class sets the parse target.
                activity.sortBean = gson.fromJson(data.toString(), activity.sortBean.getClass());
                activity.filterAdapter = new SortSectionAdapter(activity, activity.sortBean);
                activity.filterListView.setAdapter(activity.filterAdapter);
            } else {
                activity.showTip(activity.rootLayout, data.getString("msg"));
            }
        } catch(JSONException je) {
            je.printStackTrace();
            activity.showTip(activity.rootLayout, je.toString());
        } finally {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable tb, String res) {
        super.onFailure(tb, res);
        Log.e("", "" + res);

        // String concatenation turns a null res into the text "null" instead of throwing.
        activity.showTip(activity.rootLayout, "" + res);
        activity.loadingDialog.dismiss();
    }
}
