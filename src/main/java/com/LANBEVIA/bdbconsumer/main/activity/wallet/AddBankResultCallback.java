/*
 * Handles the server reply to the add-bank-card submission for AddBankActivity. A status of "0"
 * shows a message dialog and posts DismissAndFinishRunnable with this callback and that dialog
 * 2500 ms later. Any other status shows an icon dialog with the server's "msg" and posts
 * DismissDialogRunnable after the same delay. A network failure shows the error_network string in
 * a message bar on the root layout. Both paths close the activity's progress dialog.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;

import org.json.JSONException;
import org.json.JSONObject;

class AddBankResultCallback extends JsonResponseCallback {

    final AddBankActivity activity;

    AddBankResultCallback(AddBankActivity activity, Context context) {
        super(context);

        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        Log.e("", response.toString());

        try {
            // getString throws JSONException when "status" or "msg" is missing, which skips the
            // dialogs and goes to the catch.
            if ("0".equals(response.getString("status"))) {

                final Dialog dialog = DialogFactory.createMessageDialog(activity, "添加银行卡成功");
                dialog.show();
                new Handler().postDelayed(new DismissAndFinishRunnable(this, dialog), 2500);
            } else {
                final Dialog dialog = DialogFactory.createIconDialog(activity, response.getString("msg"));
                dialog.show();
                new Handler().postDelayed(new DismissDialogRunnable(this, dialog), 2500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This sits after the try/catch, so the progress dialog still closes when a missing key
        // throws.
        activity.progressDialog.dismiss();
    }

    @Override
    protected void onFailure(Throwable throwable, String response) {
        super.onFailure(throwable, response);
        Log.e("", "" + response);

        activity.showMessageBar(activity.rootLayout, activity.getResources().getString(R.string.error_network));
        activity.progressDialog.dismiss();
    }
}
