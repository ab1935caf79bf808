/*
 * Handles the reply to an entrust request for the lot. On status "0" it relabels secondBidButton
 * with bidAmount and a cancel prompt and sets hasEntrust. It also makes the bid and price views
 * unclickable with the unclickable background. Any other status shows the server msg as a tip.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TrusteeCallback extends JsonResponseCallback {
    final LotDetailFromMyActivity activity;

    TrusteeCallback(LotDetailFromMyActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        try {
            if ("0".equals(response.getString("status"))) {
                // The label spans two lines: the entrusted amount from activity.bidAmount, then
                // the cancel text.
                activity.secondBidButton.setText("托管" + activity.bidAmount + "元\n取消托管");
                activity.hasEntrust = true;
                //托管后出价按钮不可用
                activity.bidButton.setClickable(false);
                activity.priceText.setClickable(false);
                // Only clickability and background change here; the enabled state of both views is
                // left as it was.
                activity.bidButton.setBackgroundResource(R.drawable.unclick_btn);
                activity.priceText.setBackgroundResource(R.drawable.unclick_btn);
            } else {
                activity.showTip(activity.tipAnchor, response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
    }

    @Override
    protected void onFailure(Throwable e, String response) {
        super.onFailure(e, response);
        Log.e("", response);
        // On failure hasEntrust and the buttons keep their previous state, and only a toast is
        // shown.
        activity.showToast((CharSequence) response);
        if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
    }
}
