/*
 * Fills the address screen from the server's address list reply. On status "0" it clears the
 * activity's addresses, parses the whole JSON with Gson into the class of the current addressList,
 * copies its list in and builds a fresh adapter. Every path then reaches the handler with a
 * Message whose arg1 is 1 only on success, and the handler decides what to show.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.AddressAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class AddressListCallback extends JsonResponseCallback {

    AddressListCallback(AddressActivity addressactivity, final Context context) {
        super(context);
        this.activity = addressactivity;
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        super.onSuccess(jsonobject);
        Log.e("", jsonobject.toString());
        Message message = new Message();
        Gson gson = new Gson();
        try {
            if ("0".equals(jsonobject.getString("status"))) {
                message.arg1 = 1;
                activity.addresses.clear();
                // addressList must already be non-null, because its getClass() supplies the Gson
                // target type.
                activity.addressList = gson.fromJson(jsonobject.toString(), activity.addressList.getClass());
                activity.addresses.addAll(activity.addressList.getList());
                // The new adapter is not attached here; the handler sets it on the list view once
                // the message arrives.
                activity.adapter = new AddressAdapter(activity, activity.addresses);
                activity.adapter.notifyDataSetChanged();
                return;
            }
            activity.showMessageBar(activity.rootLayout, jsonobject.getString("msg"));
            return;
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.rootLayout, e.toString());
        } finally {
            activity.progressDialog.dismiss();
            activity.handler.sendMessage(message);
        }
    }


    @Override
    protected void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        Message message = new Message();
        Log.e("", s);
        activity.showMessageBar(activity.rootLayout, activity.getResources().getString(0x7f0e0115));
        // arg1 0 makes the handler leave the views as they are.
        message.arg1 = 0;
        activity.progressDialog.dismiss();
        activity.handler.sendMessage(message);
        return;
    }

    final AddressActivity activity;
}
