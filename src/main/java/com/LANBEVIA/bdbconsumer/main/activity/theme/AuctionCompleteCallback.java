/*
 * Switches which bottom panel LotDetailActivity shows, based on the reply's complete field. A
 * value of "0" shows the price buttons and "1" shows the bid buttons; each hides the other row and
 * the input layout. Any other value leaves the panels as they were. Both success and failure close
 * loadingDialog, and a failure also toasts the error text.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AuctionCompleteCallback extends JsonResponseCallback {

    final LotDetailActivity activity;

    AuctionCompleteCallback(LotDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        Log.e("", jsonObject.toString());
        try {
            // A reply without a complete key throws on this first lookup, so no panel changes and
            // control falls through to the dialog dismissal.
            if ("0".equals(jsonObject.getString("complete"))) {
                activity.layoutBidButtons.setVisibility(View.GONE);
                activity.layoutInput.setVisibility(View.GONE);

                activity.layoutPriceButtons.setVisibility(View.VISIBLE);

            } else if ("1".equals(jsonObject.getString("complete"))) {

                activity.layoutInput.setVisibility(View.GONE);
                activity.layoutPriceButtons.setVisibility(View.GONE);

                activity.layoutBidButtons.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This sits outside the try, so the dialog closes even when the reply could not be read.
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
