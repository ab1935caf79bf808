/*
 * Handles the reply to the pay-password submission. On status "0" it stores the returned sign in
 * cache, closes the password popup, and continues with submitOrder for order payments or pay()
 * otherwise. Any other status clears the entry and shows the server message in the popup so the
 * user can retry. A failure only dismisses the loading dialog and leaves the password popup open.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PayPasswordCallback extends JsonResponseCallback {
    final PayManager owner;

    PayPasswordCallback(PayManager owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        super.onResponse(jsonObject);
        Log.e("",jsonObject.toString());
        owner.loadingDialog.dismiss();

        try {
            String status = jsonObject.getString("status");
            // Read only so that a missing msg raises JSONException before any branch runs.
            jsonObject.getString("msg");

            if ("0".equals(status)) {
                owner.sign = jsonObject.getString("sign");
                // Stored in the map before the next request, so it is sent along with it.
                owner.cache.put("sign", owner.sign);

                if (owner.isOrderPayment) {
                    owner.passwordPopup.dismiss();
                    owner.submitOrder();
                } else {
                    owner.passwordPopup.dismiss();
                    owner.pay();
                }
            } else {
                owner.passwordInput.clearPassword();
                owner.passwordInput.showError(jsonObject.getString("msg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.e("",""+content);
        owner.loadingDialog.dismiss();
    }
}
