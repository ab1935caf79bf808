/*
 * Applies an entrust-status query to LotDetailFromMyActivity. With status "0", the complete field
 * chooses between two states. In the first there is no entrust, secondBidButton has the plain
 * label and both bid controls are clickable. In the second an entrust is active, its amount is
 * shown and both bid controls are disabled and greyed. Errors appear as tips, and loadingDialog is
 * dismissed on both success and failure.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理托管状态查询返回结果
 */
class EntrustStateCallback extends JsonResponseCallback {
    final LotDetailFromMyActivity activity;

    EntrustStateCallback(LotDetailFromMyActivity context, Context handler) {
        super(handler);
        this.activity = context;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        super.onSuccess(obj);
        Log.e("", obj.toString());

        try {
            if ("0".equals(obj.getString("status"))) {
                // Any complete value other than "0" counts as an active entrust. Example: money
                // "200" sets the label to "托管200元\n取消托管" on two lines.
                if ("0".equals(obj.getString("complete"))) {
                    activity.hasEntrust = false;
                    activity.secondBidButton.setText("托管");
                    activity.bidButton.setClickable(true);
                    activity.priceText.setClickable(true);
                    activity.bidButton.setBackgroundResource(R.drawable.detail_buy_now_btn);
                    activity.priceText.setBackgroundResource(R.drawable.detail_buy_mode_btn);
                } else {
                    activity.hasEntrust = true;
                    activity.secondBidButton.setText("托管" + obj.getString("money") + "元\n取消托管");
                    // Both controls are made unclickable, so a manual bid cannot be placed while
                    // the entrust is shown as active.
                    activity.bidButton.setClickable(false);
                    activity.bidButton.setBackgroundResource(R.drawable.action_btn_selector_invalid);
                    activity.priceText.setClickable(false);
                    activity.priceText.setBackgroundResource(R.drawable.action_btn_selector_invalid);
                }
            } else {
                activity.showTip(activity.tipAnchor, "" + obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The exception text is also shown as a tip, on top of the printed stack trace.
            activity.showTip(activity.tipAnchor, "" + e.toString());
        }

        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        Log.e("", strMsg);
        activity.showToast(strMsg);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
