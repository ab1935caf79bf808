/*
 * Fills a second recommendation grid in CollectorDetailFromDeActivity from a lot-list reply parsed
 * with Gson, after removing the lot currently shown and trimming the list. The panel is hidden
 * when nothing is left to show or when any step fails. Errors go to the message bar on
 * mess_pannel_layout, and the progress dialog is closed on every path.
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

/**
 * Same flow as CollectorRelatedListCallback, but for otherLotList in hotLotGrid, and the panel hidden
 * on empty or error is linearLayoutc1.
 */
class CollectorSimilarListCallback extends JsonResponseCallback{


    final CollectorDetailFromDeActivity activity;

    CollectorSimilarListCallback(CollectorDetailFromDeActivity activity, Context ctx) {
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
                // The target class comes from the current otherLotList, so it must be non-null
                // before the request. The whole reply is parsed, not only a data field.
                activity.otherLotList = gson.fromJson(response.toString(), activity.otherLotList.getClass());
                for (int i=0; i<activity.otherLotList.getDatalist().size(); i++) {
                    // The first entry whose id matches procode is removed so the current lot is
                    // not listed; any later match stays.
                    if (activity.procode.equals(activity.otherLotList.getDatalist().get(i).getId())) {
                        activity.otherLotList.getDatalist().remove(i);
                        break;
                    }
                }
                // Only index 2 is removed, once. For example, ids [a,b,c,d] become [a,b,d], and
                // [a,b] is left as it is.
                if (activity.otherLotList.getDatalist().size() > 2) {
                    activity.otherLotList.getDatalist().remove(2);
                }
                if (activity.otherLotList.getDatalist().size()>0) {
                    activity.hotAdapter = new LotDetailAdapter(activity.otherLotList.getDatalist());
                    activity.hotLotGrid.setAdapter(activity.hotAdapter);
                } else {
                    activity.linearLayoutc1.setVisibility(View.GONE);
                }
            } else {
                activity.linearLayoutc1.setVisibility(View.GONE);
                activity.showMessageBar(activity.mess_pannel_layout, ""+ response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.linearLayoutc1.setVisibility(View.GONE);
            activity.showMessageBar(activity.mess_pannel_layout, ""+ e.toString());
        } finally {
            // The dialog is dismissed here after success and both error branches. onFailure
            // dismisses it separately because onSuccess never runs for a failed request.
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        activity.progressDialog.dismiss();
        activity.linearLayoutc1.setVisibility(View.GONE);
        activity.showMessageBar(activity.mess_pannel_layout, "" + message);
    }
}
