package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Removes the selected card from the list once the server confirms the deletion.
 */
class BankCardDeleteCallback extends com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback {
    final BankCardActivity activity;

    BankCardDeleteCallback(BankCardActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject obj) {
        super.onResponse(obj);
        Log.e("", obj.toString());
        activity.progressDialog.dismiss();
        try {
            // Status "0" means success; removal relies on selectedBank being the same element held
            // in the list.
            if ("0".equals(obj.getString("status"))) {
                activity.bankList.getList().remove(activity.selectedBank);
                activity.cardAdapter.notifyDataSetChanged();
            } else {
                activity.showMessageBar(activity.rootLayout, obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The progress dialog is dismissed here; a null content shows as the text "null" through
     * the concatenation.
     */
    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        activity.progressDialog.dismiss();
        String msg = "" + content;
        activity.showMessageBar(activity.rootLayout, msg);
    }
}
