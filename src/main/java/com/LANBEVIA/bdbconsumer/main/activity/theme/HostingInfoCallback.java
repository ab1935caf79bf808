/*
 * On status "0", puts LotDetailActivity into the hosting state. bidButtonView gets a label with
 * the hosted amount and a cancel line, isHosting is set, and bidView and currentPriceView become
 * unclickable with the status background. Other statuses show the server's msg as a tip.
 * loadingDialog is closed on success, on a parse error and on failure.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class HostingInfoCallback extends JsonResponseCallback {

    final LotDetailActivity activity;

    HostingInfoCallback(LotDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        Log.e("", jsonObject.toString());
        try {
            // The amount in the label comes from activity.bidAmount, not from the reply; for
            // example, a bidAmount of 500 puts 500 between the label's prefix and the currency
            // unit, followed by a new line and the cancel text.
            if ("0".equals(jsonObject.getString("status"))) {

                //设置托管按钮状态
                activity.bidButtonView.setText("托管" + activity.bidAmount + "元" + "\n取消托管");
                activity.isHosting = true;
                activity.bidView.setClickable(false);
                activity.currentPriceView.setClickable(false);
                activity.bidView.setBackgroundResource(R.drawable.bid_status_background);
                activity.currentPriceView.setBackgroundResource(R.drawable.bid_status_background);

            } else {
                activity.showTip(activity.layoutService, jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        Log.e("", s);
        activity.showToast(s);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
