/*
 * Turns the bank card list response into BankCardActivity state. On a "0" status the whole JSON
 * object is parsed into bankList. A new BankCardAdapter is then built over its list in the
 * activity's current editMode and set on the list view. Any other status, or a JSON error, shows a
 * message bar instead and leaves the previous list and adapter in place.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.main.adapter.BankCardAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the card list of BankCardActivity from the server response.
 */
class BankListCallback2 extends com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback {
    final BankCardActivity activity;

    BankListCallback2(BankCardActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject obj) {
        super.onResponse(obj);
        Log.e("", obj.toString());
        Gson gson = new Gson();
        activity.progressDialog.dismiss();
        try {
            if ("0".equals(obj.getString("status"))) {
                // The full response is parsed here, not its data member. The target class comes
                // from the existing bankList, so that field must be non-null before this runs.
                activity.bankList = gson.fromJson(obj.toString(), activity.bankList.getClass());
                activity.cardAdapter = new BankCardAdapter(activity,
                        activity.bankList.getList(), activity.editMode);
                activity.cardListView.setAdapter(activity.cardAdapter);
            } else {
                activity.showMessageBar(activity.rootLayout, obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.rootLayout, e.toString());
        }
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        String msg = "" + content;
        activity.showMessageBar(activity.rootLayout, msg);
        activity.progressDialog.dismiss();
    }
}
