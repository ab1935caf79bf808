/*
 * Checks the user's balance before joining and opens the matching popup. With status "0" it stores
 * the "bdb" field as a long in activity.timestamp and reads "cashmoney". The finally block then
 * compares timestamp with count × leastCount, the amount being joined. If timestamp falls short,
 * the payment popup opens showing either the cash amount or a top-up notice; otherwise the
 * password popup opens. Both paths dim the window to alpha 0.7, and JoinOneDolarDismissListener
 * sets it back to 1.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

class JoinOneDolarBalanceCallback extends JsonResponseCallback {
    final JoinOneDolarActivity activity;

    JoinOneDolarBalanceCallback(JoinOneDolarActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        String frozenMoney;
        String cashMoney = null;
        BigDecimal totalMoney = null;
        try {
            if ("0".equals(response.getString("status"))) {
                // timestamp holds the "bdb" balance and is the value the threshold check below
                // compares. When the status is not "0", it keeps its previous value.
                activity.timestamp = response.getLong("bdb");
                cashMoney = response.getString("cashmoney");
                frozenMoney = response.getString("frozemoney");
                double total = Double.valueOf(cashMoney) + Double.valueOf(frozenMoney);
                totalMoney = new BigDecimal(Double.valueOf(cashMoney));
            } else {
                activity.showMessageBar(activity.rootLayout, response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            // Not enough coins for the chosen count: show the payment popup instead of the password popup
            if (activity.timestamp < activity.count * activity.leastCount) {
                // cashMoney stays null after a non-"0" status or a JSON error, which forces the
                // no-balance path. Example: count 3 and leastCount 10 need 30. With bdb 20 the
                // payment popup opens; cashmoney "50" sets hasBalance true and shows 50 formatted
                // by priceFormat, while "12" shows the top-up notice.
                if (cashMoney == null || Double.valueOf(cashMoney) < activity.count * activity.leastCount) {
                    activity.hasBalance = false;
                    activity.payAmountText.setText("余额不足，请充值");
                } else {
                    activity.payAmountText.setText("" + activity.priceFormat.format(totalMoney));
                    activity.hasBalance = true;
                }
                // Both branches write the count × leastCount total into the password dialog before
                // any popup is shown.
                activity.passwordDialog.setMessage(activity.count * activity.leastCount + "人次 ");
                activity.balanceLayout.setVisibility(View.GONE);
                activity.balanceText.setVisibility(View.VISIBLE);
                activity.balanceText.setText("您的多宝币余额不足请获取");
                activity.balanceText.setTextColor(activity.getResources().getColor(R.color.red));
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 0.7f;
                activity.getWindow().setAttributes(lp);
                activity.payPopup.showAtLocation(activity.popupView, Gravity.CENTER_VERTICAL, 0, 0);
            } else {
                activity.passwordDialog.setMessage(activity.count * activity.leastCount + "人次 ");
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 0.7f;
                activity.getWindow().setAttributes(lp);
                activity.passwordPopup.showAtLocation(activity.addressLayout, Gravity.CENTER_VERTICAL, 0, 0);
            }
        }

    }

    @Override
    protected void onFailure(Throwable throwable, String e) {
        super.onFailure(throwable, e);
        Log.e("", e);
        activity.showToast((CharSequence) e);
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
