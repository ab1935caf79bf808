/*
 * Fills WalletActivity's balance display from the server's balance response. On status "0" it
 * reads "balance", "cashmoney" and "frozemoney" as strings and shows their sum in the title text.
 * frozenView shows balance, and balanceView shows cashmoney plus frozemoney, all formatted to two
 * decimals. It also stores the optional "bdb" value in bdbMoneyId. Errors go to a message bar on
 * the title layout, and the progress dialog is closed on every path.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

class WalletBalanceCallback extends JsonResponseCallback {

    final WalletActivity activity;

    WalletBalanceCallback(WalletActivity activity, Context context) {
        super(context);

        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        Log.e("", response.toString());
        try {
            if ("0".equals(response.getString("status"))) {

                String balance = response.getString("balance");
                String cash = response.getString("cashmoney");
                String frozen = response.getString("frozemoney");

                // Example: balance "10.5", cashmoney "20" and frozemoney "0.25" give a total of
                // 30.75. The title then shows "30.75", frozenView "¥10.50" and balanceView
                // "¥20.25".
                double total = Double.valueOf(cash) + Double.valueOf(frozen) + Double.valueOf(balance);

                DecimalFormat df = new DecimalFormat("0.00");
                // new BigDecimal(double) keeps the exact binary value of total, and DecimalFormat
                // then rounds it to two places with its default HALF_EVEN mode.
                BigDecimal totalDecimal = new BigDecimal(total);
                activity.titleText.setText(df.format(totalDecimal) + "");
                activity.frozenView.setText("¥" + df.format(Double.valueOf(balance)));
                activity.balanceView.setText("¥" + df.format(Double.valueOf(cash) + Double.valueOf(frozen)));
                // optString returns an empty string when "bdb" is absent, so this assignment never
                // stores null.
                activity.bdbMoneyId = response.optString("bdb");
            } else
                activity.showMessageBar(activity.titleLayout, response.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.titleLayout, e.toString());
        } finally {
            // The finally block closes the progress dialog after a success, a server error and a
            // JSON failure.
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String response) {
        super.onFailure(throwable, response);
        Log.e("", "" + response);

        // The progress dialog is dismissed on this failure path.
        activity.progressDialog.dismiss();
        activity.showMessageBar(activity.titleLayout, activity.getResources().getString(R.string.network));
    }
}
