/*
 * Handles the reply to cancelling an entrusted bid on LotDetailFromMyActivity. The view passed in
 * is the entrust button, and the success path resets its label. Other statuses show the server
 * msg. Both success and failure dismiss loadingDialog when present.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取消托管成功后恢复托管按钮和出价按钮
 */
class EntrustButtonCallback extends JsonResponseCallback {
    final LotDetailFromMyActivity activity;
    final View view;

    /**
     * v must be a TextView, because onSuccess casts it to set the label.
     */
    EntrustButtonCallback(LotDetailFromMyActivity context, Context handler, View v) {
        super(handler);
        this.activity = context;
        this.view = v;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        super.onSuccess(obj);
        Log.e("", obj.toString());

        try {
            // Runs after a successful cancel: it clears hasEntrust and restores both bid buttons,
            // matching the "0" branch of the entrust status query.
            if ("0".equals(obj.getString("status"))) {
                ((TextView) view).setText("托管");
                activity.hasEntrust = false;
                activity.bidButton.setClickable(true);
                activity.priceText.setClickable(true);
                activity.bidButton.setBackgroundResource(R.drawable.detail_buy_now_btn);
                activity.priceText.setBackgroundResource(R.drawable.detail_buy_mode_btn);
            } else {
                activity.showTip(activity.tipAnchor, obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Dismissal follows the try block, so a JSONException from a missing key still closes the
        // dialog.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        Log.e("", strMsg);
        // On failure, hasEntrust and the buttons keep their current state, and only a toast
        // appears.
        activity.showToast(strMsg);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
