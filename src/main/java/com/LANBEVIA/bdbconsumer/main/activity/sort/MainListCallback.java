/*
 * Handles the category list reply for EmeraldMainActivity. On status "0" the whole response is
 * parsed into the activity's sortBean type. A non-empty data list gets a fresh SortListAdapter on
 * sortListView, and an empty one hides the list. Other statuses and JSON errors show a tip on
 * contentLayout, and network failures show the network_error string. The loading dialog is
 * dismissed on each path.
 */
package com.LANBEVIA.bdbconsumer.main.activity.sort;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.SortListAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class MainListCallback extends JsonResponseCallback {
    final EmeraldMainActivity activity;

    MainListCallback(EmeraldMainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) {
        super.onSuccess(data);
        Log.e("", data.toString());

        Gson gson = new Gson();
        try {
            if("0".equals(data.getString("status"))) {
                // The class of the existing sortBean sets the parse target, so sortBean must be
                // non-null beforehand.
                activity.sortBean = gson.fromJson(data.toString(), activity.sortBean.getClass());

                // A null data list leaves sortListView and goodsAdapter as they were.
                if(activity.sortBean.getData() != null) {
                    if(activity.sortBean.getData().size() > 0) {
                        activity.sortListView.setVisibility(View.VISIBLE);
                        activity.goodsAdapter = new SortListAdapter(activity, activity.sortBean.getData());
                        activity.sortListView.setAdapter(activity.goodsAdapter);
                    } else {
                        activity.sortListView.setVisibility(View.GONE);
                    }
                }
            } else {
                activity.showTip(activity.contentLayout, data.getString("msg"));
            }
        } catch(JSONException je) {
            je.printStackTrace();
            activity.showTip(activity.contentLayout, je.toString());
        } finally {
            // finally makes sure the dialog closes even when a JSONException is caught.
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable tb, String res) {
        super.onFailure(tb, res);
        Log.e("", res);

        activity.showTip(activity.contentLayout, activity.getResources().getString(R.string.network_error));
        activity.loadingDialog.dismiss();
    }
}
