/*
 * Handles the reply to setting the payment password in WalletActivity. On status "0" it closes the
 * password popup if present and shows a message dialog. It also posts WalletSetPwdDismissRunnable,
 * which closes that dialog and reloads the balance 3000 ms later. Server errors, JSON errors and
 * network failures show in a message bar on the title layout. The progress dialog is dismissed on
 * every path.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class WalletSetPwdCallback extends JsonResponseCallback {
    final WalletActivity activity;

    WalletSetPwdCallback(WalletActivity activity, Context context) {
        super(context);

        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        Log.e("", response.toString());

        Gson gson = new Gson();
        try {
            if ("0".equals(response.getString("status"))) {

                if (activity.pwdPopup != null) {
                    activity.pwdPopup.dismiss();
                }

                final Dialog dialog = DialogFactory.createMessageDialog(activity, "设置支付密码成功");
                dialog.show();
                // The dialog reference is handed to the runnable, so the same instance shown here
                // is the one dismissed 3000 ms later.
                new Handler().postDelayed(new WalletSetPwdDismissRunnable(this, dialog), 3000);

            } else
                activity.showMessageBar(activity.titleLayout, response.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.titleLayout, e.toString());
        } finally {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String response) {
        super.onFailure(throwable, response);
        Log.e("", "" + response);
        activity.progressDialog.dismiss();
        activity.showMessageBar(activity.titleLayout, activity.getResources().getString(R.string.network));
    }
}
