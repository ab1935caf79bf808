/*
 * Handles the reply to a follow or unfollow request on the shop. On status "0" it shows the server
 * message, flips the activity's isAttention flag, and redraws the header title's label and top
 * icon for the new state. Otherwise the message is shown as an error dialog.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ShopFollowCallback extends JsonResponseCallback {
    final LotDetailFromMyActivity activity;

    ShopFollowCallback(LotDetailFromMyActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        // The dialog is closed before the reply is read, so it is already gone if reading status
        // throws JSONException.
        activity.loadingDialog.dismiss();
        try {
            if ("0".equals(response.getString("status"))) {
                activity.showInfoDialog(response.getString("msg"));
                // The new state is derived by flipping the local flag, not read from the reply;
                // e.g. false before a successful request becomes true and shows the cancel label
                // with the concerned icon.
                activity.isAttention = !activity.isAttention;
                if (activity.isAttention) {
                    activity.headerTitle.setText("取消关注");
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.detail_concerned);
                    // Bounds must be set before setCompoundDrawables, which does not size the
                    // drawable itself.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    activity.headerTitle.setCompoundDrawables(null, drawable, null, null);
                } else {
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.detail_unconcern);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    activity.headerTitle.setCompoundDrawables(null, drawable, null, null);
                    activity.headerTitle.setText("关注店铺");
                }
            } else {
                activity.showErrorDialog(response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable e, String errorResponse) {
        super.onFailure(e, errorResponse);
        // A failed request shows the raw error text as a tip, with null shown as "null".
        activity.showTip(activity.tipAnchor, errorResponse + "");
        if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
    }
}
