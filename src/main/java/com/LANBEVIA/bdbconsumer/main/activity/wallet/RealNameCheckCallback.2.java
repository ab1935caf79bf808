package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the password check in BankCardActivity: deletes a card in edit mode,
 * otherwise asks for real-name verification or opens AddBankActivity.
 */
class RealNameCheckCallback extends com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback {
    final BankCardActivity activity;

    RealNameCheckCallback(BankCardActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * The popup closes only on success; on failure it stays open with cleared input for another
     * try.
     */
    @Override
    public void onResponse(JSONObject obj) {
        super.onResponse(obj);
        activity.progressDialog.dismiss();
        try {
            if ("0".equals(obj.getString("status"))) {
                activity.passwordPopup.dismiss();
                // sign must be stored before deleteBank or AddBankActivity use it.
                activity.sign = obj.getString("sign");
                if (activity.editMode) {
                    activity.deleteBank();
                } else if (activity.isBlank(activity.prefs.getString("realname", ""))) {
                    // The 3 is passed as the dialog theme.
                    AlertDialog.Builder b = new AlertDialog.Builder(activity, 3);
                    b.setTitle("\u5b9e\u540d\u8ba4\u8bc1\u63d0\u793a");
                    b.setMessage("\u4f60\u8fd8\u6ca1\u6709\u5b9e\u540d\u8ba4\u8bc1\uff0c\u5148\u53bb\u8ba4\u8bc1\u4e00\u4e0b\u5427");
                    b.setPositiveButton("\u73b0\u5728\u5c31\u53bb", new RealNamePositiveListener(this));
                    b.setNegativeButton("\u7a0d\u540e\u518d\u53bb", new RealNameNegativeListener(this));
                    b.create().show();
                } else {
                    Intent intent = new Intent(activity, AddBankActivity.class);
                    intent.putExtra("sign", activity.sign);
                    intent.putExtra("realname", activity.prefs.getString("realname", ""));
                    activity.startActivity(intent);
                }
            } else {
                activity.popupBuilder.clearInput();
                activity.popupBuilder.showError(obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.rootLayout, e.toString());
        }
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.e("", "" + content);
        activity.progressDialog.dismiss();
        activity.showMessageBar(activity.rootLayout, "" + content);
    }
}
