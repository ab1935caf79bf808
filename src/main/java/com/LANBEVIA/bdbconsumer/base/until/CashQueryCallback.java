/*
 * Handles PayManager's balance query reply. On status "0" it adds cashmoney and frozemoney,
 * records whether the sum covers the amount, and shows either a top-up notice or the formatted
 * balance. It then dims the window and shows the payment popup. Any other status shows the
 * server's msg. The loading dialog is dismissed on every path, including request failure.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CashQueryCallback extends JsonResponseCallback {
    final PayManager owner;

    CashQueryCallback(PayManager owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        super.onResponse(jsonObject);
        Log.e("",jsonObject.toString());
        try {
            String status = jsonObject.getString("status");

            if ("0".equals(status)) {
                String cash = jsonObject.getString("cashmoney");
                String frozenMoney = jsonObject.getString("frozemoney");

                // Non-numeric text throws NumberFormatException, which the JSONException catch
                // does not take; the finally block still runs.
                double cashDouble = Double.valueOf(cash);
                double frozenMoneyDouble = Double.valueOf(frozenMoney);
                double balance = cashDouble + frozenMoneyDouble;

                // Example: cash 30.00 plus frozen 20.00 gives 50.0. Against money 60 the flag is
                // set; against 45 it is cleared.
                if (balance < Double.valueOf(owner.money)) {
                    owner.balanceText.setText("(余额不足，先去充值)");
                    owner.insufficientBalance = true;
                } else {
                    owner.insufficientBalance = false;
                    // "#.00" keeps two decimals and drops a leading zero, so 50.0 shows as "50.00"
                    // and 0.5 as ".50".
                    DecimalFormat df = new DecimalFormat("#.00");
                    BigDecimal bd = new BigDecimal(balance);
                    owner.balanceText.setText("" + df.format(bd));
                }
                // Applies the 0.7 alpha that pay() placed in windowParams, dimming the activity
                // behind the popup.
                owner.window.setAttributes(owner.windowParams);
                owner.payPopup.showAtLocation(owner.payView, Gravity.CENTER_VERTICAL, 0, 0);
            } else {
                ToastUtil.showToast(owner.context, jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (owner.loadingDialog != null) owner.loadingDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.e("",content);
        if (owner.loadingDialog != null) owner.loadingDialog.dismiss();
    }
}
