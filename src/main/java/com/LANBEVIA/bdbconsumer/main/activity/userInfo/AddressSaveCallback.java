/*
 * Handles the server reply when an address is saved. Status "0" shows the server's msg in a timed
 * dialog and finishes the form 2.5 seconds later through FinishActivityTask. Other statuses show
 * msg in a message bar, and a malformed reply shows the exception text. Network failures show a
 * generic network error.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AddressSaveCallback extends JsonResponseCallback {
    final AddAddressActivity activity;

    AddressSaveCallback(AddAddressActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        try {
            String status = response.getString("status");
            if ("0".equals(status)) {
                activity.showTimedDialog(response.getString("msg"));
                // The no-argument Handler binds to the calling thread's Looper, so this callback
                // must run on a thread that has one. The 2500 ms delay leaves the dialog visible
                // before finish() runs.
                new Handler().postDelayed(new FinishActivityTask(this), 2500L);
            } else {
                String msg = response.getString("msg");
                activity.showMessageBar(activity.rootLayout, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.rootLayout, e.toString());
        } finally {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable e, String errorResponse) {
        super.onFailure(e, errorResponse);
        new Message();
        Log.e("", errorResponse);
        activity.showMessageBar(activity.rootLayout, activity
                .getResources().getString(R.string.network_error));
        activity.progressDialog.dismiss();
    }
}
