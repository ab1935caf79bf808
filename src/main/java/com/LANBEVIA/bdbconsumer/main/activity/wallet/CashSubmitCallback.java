/*
 * Handles the reply to the withdrawal request from ForCashActivity. On status "0" it sets
 * confirming and switches the screen to its confirmation state. The card label from the hint view
 * is copied to the tip view, and the amount is shown as "¥ " plus money. The action button becomes
 * a green confirm button, and the amount panel is hidden in favour of the confirm panel. Failures
 * show the server message, the exception text or the network string in a message bar on the input
 * layout.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CashSubmitCallback extends JsonResponseCallback {

    final ForCashActivity activity;

    CashSubmitCallback(ForCashActivity activity, Context context) {
        super(context);

        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        Log.e("", response.toString());
        activity.progressDialog.dismiss();
        try {
            if ("0".equals(response.getString("status"))) {

                // The flag is set in the same step as the view switch below, so the flag and the
                // visible confirm panel change together.
                activity.confirming = true;

                // tipView copies whatever card label was last written to the hint view, for
                // example a bank name followed by "(7890)".
                activity.tipView.setText(activity.hintView.getText().toString());
                activity.amountDisplay.setText("¥ " + activity.money);
                activity.actionButton.setText(activity.getResources().getString(R.string.confirm));
                activity.actionButton.setBackgroundColor(activity.getResources().getColor(R.color.green));
                activity.amountPanel.setVisibility(View.GONE);
                activity.confirmPanel.setVisibility(View.VISIBLE);
            } else activity.showMessageBar(activity.inputLayout, response.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.inputLayout, e.toString());
        }

    }

    @Override
    protected void onFailure(Throwable throwable, String response) {
        super.onFailure(throwable, response);
        Log.e("", "" + response);

        activity.progressDialog.dismiss();
        activity.showMessageBar(activity.inputLayout, activity.getResources().getString(R.string.network));
    }

}
