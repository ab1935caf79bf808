/*
 * Reads whether the user follows the shop and syncs CollectorDetailActivity-from-De's isFocus flag
 * with shopNameTitle, whose text and top drawable offer the follow or unfollow action. A non-zero
 * status shows msg in the message bar on mess_pannel_layout, and JSON errors are only logged. The
 * progress dialog, when non-null, is dismissed after success or failure, and a failed request
 * shows its message as a toast.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CollectorFromDeFollowStatusCallback extends JsonResponseCallback {

    final CollectorDetailFromDeActivity activity;

    CollectorFromDeFollowStatusCallback(CollectorDetailFromDeActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        try {
            if ("0".equals(response.getString("status"))) {
                // isattention is "0" for not followed and "1" for followed. Any other value, with
                // status "0", changes neither isFocus nor the button.
                if ("0".equals(response.getString("isattention"))) {
                    activity.isFocus = false;
                    activity.shopNameTitle.setText("关注店铺");

                    Drawable drawable= activity.getResources().getDrawable(R.mipmap.unfollow);
                    // Bounds must be set before setCompoundDrawables, or the icon is not drawn.
                    // The minimum size is used, and the icon sits in the top slot, above the
                    // label.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    activity.shopNameTitle.setCompoundDrawables(null, drawable, null, null);

                } else if ("1".equals(response.getString("isattention"))) {
                    activity.isFocus = true;

                    Drawable drawable= activity.getResources().getDrawable(R.mipmap.followed);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    activity.shopNameTitle.setCompoundDrawables(null, drawable, null, null);

                    activity.shopNameTitle.setText("取消关注");
                }
            } else {
                activity.showMessageBar(activity.mess_pannel_layout, response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        Log.e("", message);
        activity.showToast(message);
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
