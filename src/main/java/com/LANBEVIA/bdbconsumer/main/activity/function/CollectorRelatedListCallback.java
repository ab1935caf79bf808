/*
 * Fills CollectorDetailFromDeActivity's related-lot grid. On status "0" the reply is parsed into
 * mlotList, the lot being viewed is dropped, the list is trimmed, and a LotDetailAdapter is set on
 * sameLotGrid. An empty result, a non-zero status, a JSON error or a failed request hides
 * linearpanel, and the last three also report through the message bar on mess_pannel_layout. The
 * progress dialog is dismissed in every case.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.LotDetailAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class CollectorRelatedListCallback extends JsonResponseCallback {

    final CollectorDetailFromDeActivity activity;

    CollectorRelatedListCallback(CollectorDetailFromDeActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        Gson gson = new Gson();
        try {
            if ("0".equals(response.getString("status"))) {
                // The class comes from the existing mlotList instance, which must be non-null.
                activity.mlotList = gson.fromJson(response.toString(), activity.mlotList.getClass());
                // Only the first entry whose id equals procode is removed, so the current lot is
                // not recommended to itself. procode must be non-null, or equals throws before the
                // list is shown.
                for (int i=0; i<activity.mlotList.getDatalist().size(); i++) {
                    if (activity.procode.equals(activity.mlotList.getDatalist().get(i).getId())) {
                        activity.mlotList.getDatalist().remove(i);
                        break;
                    }
                }
                // Just the element at index 2 is removed. A list of 3 becomes 2, and a list of 4
                // becomes 3, with the former fourth entry now at index 2.
                if (activity.mlotList.getDatalist().size() > 2) {
                    activity.mlotList.getDatalist().remove(2);
                }
                if (activity.mlotList.getDatalist().size() > 0) {
                    activity.recommendAdapter = new LotDetailAdapter(activity.mlotList.getDatalist());
                    activity.sameLotGrid.setAdapter(activity.recommendAdapter);
                } else {
                    activity.linearpanel.setVisibility(View.GONE);
                }
            } else {
                activity.linearpanel.setVisibility(View.GONE);
                activity.showMessageBar(activity.mess_pannel_layout, ""+ response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.mess_pannel_layout, ""+ e.toString());
            activity.linearpanel.setVisibility(View.GONE);
        } finally {
            // finally closes the progress dialog after success, a server error and a JSON error
            // alike. The failure path below dismisses it on its own.
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        activity.progressDialog.dismiss();
        activity.linearpanel.setVisibility(View.GONE);
        activity.showMessageBar(activity.mess_pannel_layout, "" + message);
    }
}
