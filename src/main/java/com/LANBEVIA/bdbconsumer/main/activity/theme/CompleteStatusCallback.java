/*
 * Switches the lot screen's bottom area according to the reply's complete field. "0" shows only
 * the price layout and "1" shows only the bid button layout; the input buttons layout is hidden in
 * both cases. The loading dialog is dismissed afterwards, and a failed request shows its error
 * text as a toast.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CompleteStatusCallback extends JsonResponseCallback {
    final LotDetailFromMyActivity activity;

    CompleteStatusCallback(LotDetailFromMyActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        try {
            // Any other complete value, or a reply without the field, leaves all three layouts as
            // they were.
            if ("0".equals(response.getString("complete"))) {
                activity.bidButtonLayout.setVisibility(View.GONE);
                activity.inputButtonsLayout.setVisibility(View.GONE);
                activity.priceLayout.setVisibility(View.VISIBLE);
            } else if ("1".equals(response.getString("complete"))) {
                activity.inputButtonsLayout.setVisibility(View.GONE);
                activity.priceLayout.setVisibility(View.GONE);
                activity.bidButtonLayout.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
    }

    @Override
    protected void onFailure(Throwable e, String errorResponse) {
        super.onFailure(e, errorResponse);
        Log.e("", errorResponse);
        activity.showToast((CharSequence) errorResponse);
        if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
    }
}
