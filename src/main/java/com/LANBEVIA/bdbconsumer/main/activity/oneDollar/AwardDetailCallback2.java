/*
 * Loads a page of purchase-track records into the award detail activity and shows them in its
 * list. With status "0", Gson maps the whole response onto the class of the activity's current
 * buyTrack object. The records are then appended to buyTracks, and the adapter is created on first
 * data or notified after that. An empty page only reveals the info text. Other statuses and JSON
 * errors show a message bar, and every path dismisses the progress dialog.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.BuyTrackAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class AwardDetailCallback2 extends JsonResponseCallback {
    final AwardDetailActivity activity;

    AwardDetailCallback2(AwardDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        Gson gson = new Gson();
        try {
            if ("0".equals(response.getString("status"))) {
                // buyTrack must already be non-null because its runtime class is the Gson target;
                // the parsed object then replaces it.
                activity.buyTrack = gson.fromJson(response.toString(), activity.buyTrack.getClass());
                if (activity.buyTrack.getData().size() == 0) {
                    activity.infoText.setVisibility(View.VISIBLE);
                } else {
                    // This callback only appends and never clears buyTracks, so repeated replies
                    // add to the rows already shown.
                    activity.buyTracks.addAll(activity.buyTrack.getData());
                    activity.infoText.setVisibility(View.GONE);
                    if (activity.adapter == null) {
                        activity.adapter = new BuyTrackAdapter(activity, activity.buyTracks);
                        activity.listView.setAdapter(activity.adapter);
                    } else {
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            } else {
                activity.showMessageBar(activity.container, response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.container, e.toString());
        }  finally {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String ex) {
        super.onFailure(throwable, ex);
        Log.e("", ex);
        activity.progressDialog.dismiss();
        // A failure shows a fixed server-error string instead of the transport message passed in.
        activity.showMessageBar(activity.container, activity.getResources().getString(R.string.server_err));
    }
}
