/*
 * Handles the reply to following or unfollowing the shop from CollectorDetailActivity. On status
 * "0" it shows the server msg in a timed dialog, flips isShopFollowed locally, and redraws
 * shopTitleText with the matching text and top icon. Any other status shows msg in a dismissable
 * dialog and leaves the flag as it was. A failed request reports its message in the message bar on
 * footerLayout.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CollectorFollowToggleCallback extends JsonResponseCallback {

    final CollectorDetailActivity activity;

    CollectorFollowToggleCallback(CollectorDetailActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        // The progress dialog is closed before the reply is parsed, so it is gone even if reading
        // status or msg then throws.
        activity.progressDialog.dismiss();
        try {
            if ("0".equals(response.getString("status"))) {
                activity.showTimedDialog(response.getString("msg"));
                // The flip assumes isShopFollowed matched the server before the request. For
                // example, false from the status callback becomes true, and the label switches to
                // the unfollow action.
                activity.isShopFollowed = !activity.isShopFollowed;
                // 显示关注状态
                if (activity.isShopFollowed) {
                    activity.shopTitleText.setText("取消关注");
                    Drawable drawable= activity.getResources().getDrawable(R.mipmap.followed);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    activity.shopTitleText.setCompoundDrawables(null, drawable, null, null);
                } else {
                    Drawable drawable= activity.getResources().getDrawable(R.mipmap.unfollow);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    activity.shopTitleText.setCompoundDrawables(null, drawable, null, null);
                    activity.shopTitleText.setText("关注店铺");
                }
            } else {
                activity.showDismissableDialog(response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        activity.showMessageBar(activity.footerLayout, "" + message);
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
