/*
 * Applies the shop-follow state from the reply to the header title view. An isattention of "0"
 * clears the activity's isAttention flag and shows the follow label with the unconcerned icon. A
 * value of "1" sets the flag and shows the cancel label with the concerned icon. A non-zero status
 * shows the server msg as a tip, a failed request shows a toast, and the loading dialog is
 * dismissed afterwards either way.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ShopAttentionCallback extends JsonResponseCallback {
    final LotDetailFromMyActivity activity;

    ShopAttentionCallback(LotDetailFromMyActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        try {
            if ("0".equals(response.getString("status"))) {
                // Values other than "0" and "1" leave the flag and the header as they were.
                if ("0".equals(response.getString("isattention"))) {
                    activity.isAttention = false;
                    activity.headerTitle.setText("关注店铺");
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.detail_unconcern);
                    // setCompoundDrawables uses bounds already set on the drawable, so they are
                    // sized to its minimum width and height first; the icon goes in the top slot
                    // above the text.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    activity.headerTitle.setCompoundDrawables(null, drawable, null, null);
                } else if ("1".equals(response.getString("isattention"))) {
                    activity.isAttention = true;
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.detail_concerned);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    activity.headerTitle.setCompoundDrawables(null, drawable, null, null);
                    activity.headerTitle.setText("取消关注");
                }
            } else {
                activity.showTip(activity.tipAnchor, response.getString("msg"));
            }
        } catch (JSONException e) {
            // A reply missing status, isattention or msg ends here with the header unchanged.
            e.printStackTrace();
        }
        if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
    }

    @Override
    protected void onFailure(Throwable e, String response) {
        super.onFailure(e, response);
        Log.e("", response);
        activity.showToast((CharSequence) response);
        if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
    }
}
