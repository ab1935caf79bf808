/*
 * Handles the server reply to saving an address from the add-address screen. The progress dialog
 * is dismissed first on every path. A JSON status of "0" means success; any other status shows the
 * server's msg in a message bar. On success it may return the edited address as the activity
 * result, shows a timed dialog and finishes the activity 2.5 seconds later through a delayed
 * runnable. Network failures show a string resource message instead.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AddAddressSubmitCallback extends JsonResponseCallback {

    AddAddressSubmitCallback(AddAddressActivity addaddressactivity, final Context context) {
        super(context);
        this.activity = addaddressactivity;
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        super.onSuccess(jsonobject);
        Log.e("", jsonobject.toString());
        Message message = new Message();
        activity.progressDialog.dismiss();
        try {
            if ("0".equals(jsonobject.getString("status"))) {
                Intent intent = new Intent();
                // The address goes back to the caller only when the screen was opened with
                // fromSource "1"; otherwise no result is set.
                if ("1".equals(activity.fromSource)) {
                    intent.putExtra("address", activity.editedAddress);
                    activity.setResult(Activity.RESULT_OK, intent);
                }
                activity.showTimedDialog(jsonobject.getString("msg"));
                (new Handler()).postDelayed(new AddAddressFinishRunnable(this), 2500L);
                return;
            }
            activity.showMessageBar(activity.rootLayout, jsonobject.getString("msg"));
            return;
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.rootLayout, e.toString());
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        Message message = new Message();
        Log.e("", s);
        activity.progressDialog.dismiss();
        activity.showMessageBar(activity.rootLayout, activity.getResources().getString(0x7f0e0115));
    }

    final AddAddressActivity activity;
}
