/*
 * Loads the user's address list into JoinOneDolarActivity. A newly constructed AddressListBean is
 * assigned first and is replaced by the Gson result only when status is "0". After that the
 * progress dialog is dismissed and showDefaultAddress runs, whatever the outcome. A failure only
 * dismisses the dialog and does not call showDefaultAddress.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.entity.AddressListBean;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class JoinOneDolarAddressCallback extends JsonResponseCallback {
    final JoinOneDolarActivity activity;

    JoinOneDolarAddressCallback(JoinOneDolarActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        // Resetting here means showDefaultAddress sees the new bean, not an earlier list, when the
        // status is not "0" or parsing fails.
        activity.addressList = new AddressListBean();
        Message message = new Message();
        Gson gson = new Gson();
        try {
            if ("0".equals(response.getString("status"))) {
                activity.addressList = gson.fromJson(response.toString(), activity.addressList.getClass());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            activity.progressDialog.dismiss();
            activity.showDefaultAddress();
        }

    }

    @Override
    protected void onFailure(Throwable throwable, String ex) {
        super.onFailure(throwable, ex);
        Message message = new Message();
        Log.e("", ex);
        message.arg1 = 0;
        activity.progressDialog.dismiss();
    }
}
