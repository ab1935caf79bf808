/*
 * Updates CollectorDetailFromDeActivity's follow button after a follow or unfollow request. On
 * status "0" the server msg appears in a timed dialog, and shopNameTitle gets the text and top
 * icon for the new state. Any other status shows msg in a dismissable dialog. A failed request
 * reports its message in the message bar on mess_pannel_layout and closes the progress dialog if
 * present.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Follow toggle for CollectorDetailFromDeActivity. It flips isFocus locally, since the reply
 * does not return the new state.
 */
class CollectorFromDeFollowToggleCallback extends JsonResponseCallback {

    final CollectorDetailFromDeActivity activity;

    CollectorFromDeFollowToggleCallback(CollectorDetailFromDeActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        // Dismissing first means the progress dialog is closed even if reading status or msg then
        // throws JSONException.
        activity.progressDialog.dismiss();
        try {
            if ("0".equals(response.getString("status"))) {
                activity.showTimedDialog(response.getString("msg"));
                // isFocus must match the server beforehand, which the follow status callback
                // establishes. For example, true becomes false and the label returns to the follow
                // text.
                activity.isFocus = !activity.isFocus;
                // 显示关注状态
                if (activity.isFocus) {
                    activity.shopNameTitle.setText("取消关注");
                    Drawable drawable= activity.getResources().getDrawable(R.mipmap.followed);
                    // The icon is sized to its minimum width and height before being set in the
                    // top slot, because setCompoundDrawables draws nothing without bounds.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    activity.shopNameTitle.setCompoundDrawables(null, drawable, null, null);
                } else {
                    Drawable drawable= activity.getResources().getDrawable(R.mipmap.unfollow);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    activity.shopNameTitle.setCompoundDrawables(null, drawable, null, null);
                    activity.shopNameTitle.setText("关注店铺");
                }
            } else {
                // A failing status leaves isFocus untouched.
                activity.showDismissableDialog(response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        activity.showMessageBar(activity.mess_pannel_layout, "" + message);
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
