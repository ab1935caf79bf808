/*
 * Handles the server reply to deleting one address from the address list screen. The list position
 * is captured at construction. On status "0" that entry is removed from the activity's addresses
 * and the adapter is told to redraw; otherwise the server msg is shown. Failures show a string
 * resource message.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AddressDeleteCallback extends JsonResponseCallback {

    AddressDeleteCallback(AddressActivity addressactivity, final Context context, int i) {
        super(context);
        activity = addressactivity;
        // The position must still index the same entry when the reply arrives; if the list changed
        // meanwhile, remove may drop another entry or throw IndexOutOfBoundsException.
        position = i;
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        super.onSuccess(jsonobject);
        Log.e("", jsonobject.toString());
        activity.progressDialog.dismiss();
        try {
            if ("0".equals(jsonobject.getString("status"))) {
                activity.addresses.remove(position);
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.showMessageBar(activity.rootLayout, jsonobject.getString("msg"));
                return;
            }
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
        activity.showMessageBar(activity.rootLayout, activity.getResources().getString(0x7f0e0115));
        activity.progressDialog.dismiss();
    }

    final int position;
    final AddressActivity activity;
}
