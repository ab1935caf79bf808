/*
 * On status "0", sets the view that made the request back to the plain hosting label. It also
 * clears isHosting and makes bidView and currentPriceView clickable again with their start
 * backgrounds, undoing what HostingInfoCallback sets. Other statuses show the server's msg as a
 * tip over layoutService. loadingDialog is closed on success, on a parse error and on failure, and
 * a failure also toasts the error text.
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

class HostingButtonCallback extends JsonResponseCallback {

    final LotDetailActivity activity;
    /**
     * This is the view passed in by the caller; it is cast to TextView on success, so it must be
     * one.
     */
    final View view;

    HostingButtonCallback(LotDetailActivity activity, Context context, View view) {
        super(context);
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        Log.e("", jsonObject.toString());
        try {
            if ("0".equals(jsonObject.getString("status"))) {

                //设置托管按钮状态
                ((TextView) view).setText("托管");
                activity.isHosting = false;
                activity.bidView.setClickable(true);
                activity.currentPriceView.setClickable(true);
                activity.bidView.setBackgroundResource(R.drawable.bid_start_background);
                activity.currentPriceView.setBackgroundResource(R.drawable.bid_start_button_background);
            } else {
                activity.showTip(activity.layoutService, jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This is outside the try, so the dialog closes even when the reply could not be read.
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
