/*
 * Restores LotDetailActivity's hosting controls from a status reply. When complete is "0", it
 * clears isHosting, shows the plain label and makes both bid views clickable. Any other complete
 * value sets isHosting, shows the hosted money from the reply and locks both views with the status
 * background. These are the same view states that HostingButtonCallback and HostingInfoCallback
 * set. Errors, including a parse exception's text, appear as tips over layoutService.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class HostingStatusCallback extends JsonResponseCallback {

    final LotDetailActivity activity;

    HostingStatusCallback(LotDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        Log.e("", jsonObject.toString());
        try {
            if ("0".equals(jsonObject.getString("status"))) {
                // Any complete value other than "0", not just "1", takes the hosting branch.
                if ("0".equals(jsonObject.getString("complete"))) {
                    //设置托管按钮状态
                    activity.isHosting = false;
                    activity.bidButtonView.setText("托管");
                    activity.bidView.setClickable(true);
                    activity.currentPriceView.setClickable(true);
                    activity.bidView.setBackgroundResource(R.drawable.bid_start_background);
                    activity.currentPriceView.setBackgroundResource(R.drawable.bid_start_button_background);
                } else {
                    //设置托管按钮状态
                    activity.isHosting = true;
                    // For example, a money value of "300" puts 300 into the label before the new
                    // line. A missing money key throws after isHosting is already true, so the
                    // label and clickability stay as they were.
                    activity.bidButtonView.setText("托管" + jsonObject.getString("money") + "元" + "\n取消托管");
                    activity.bidView.setClickable(false);
                    activity.bidView.setBackgroundResource(R.drawable.bid_status_background);
                    activity.currentPriceView.setClickable(false);
                    activity.currentPriceView.setBackgroundResource(R.drawable.bid_status_background);
                }
            } else {
                activity.showTip(activity.layoutService, "" + jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showTip(activity.layoutService, "" + e.toString());
        }
        // This is outside the try, so the dialog closes even after a parse error.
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
