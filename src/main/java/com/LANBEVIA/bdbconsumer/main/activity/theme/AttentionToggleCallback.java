/*
 * Handles the reply to a follow or unfollow request on LotDetailActivity. On status "0" it shows
 * the server msg in an info dialog, flips isShopFollowed and redraws extraInfoView with the label
 * and icon of the new state. Other statuses show msg in an error dialog.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理关注/取消关注店铺操作返回结果
 */
class AttentionToggleCallback extends JsonResponseCallback {
    final LotDetailActivity activity;

    AttentionToggleCallback(LotDetailActivity context, Context handler) {
        super(handler);
        this.activity = context;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        super.onSuccess(obj);
        Log.e("", obj.toString());

        activity.loadingDialog.dismiss();
        try {
            if ("0".equals(obj.getString("status"))) {
                activity.showInfoDialog(obj.getString("msg"));
                // The new state comes from inverting the local flag, not from the reply, so
                // isShopFollowed must already match the server, as set by the status query.
                // Example: false before the call becomes true, so the label turns to "取消关注".
                activity.isShopFollowed = !activity.isShopFollowed ? true : false;
                if (activity.isShopFollowed) {
                    activity.extraInfoView.setText("取消关注");
                    Drawable drawableTop = activity.getResources().getDrawable(
                            R.drawable.detail_attentioned);
                    drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(),
                            drawableTop.getMinimumHeight());
                    activity.extraInfoView.setCompoundDrawables(null, drawableTop, null, null);
                } else {
                    Drawable drawableTop = activity.getResources().getDrawable(
                            R.drawable.detail_attention);
                    drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(),
                            drawableTop.getMinimumHeight());
                    activity.extraInfoView.setCompoundDrawables(null, drawableTop, null, null);
                    activity.extraInfoView.setText("关注店铺");
                }
            } else {
                activity.showErrorDialog(obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        // Concatenating with "" turns a null strMsg into the text "null" instead of passing null
        // on.
        activity.showTip(activity.layoutService, "" + strMsg);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
