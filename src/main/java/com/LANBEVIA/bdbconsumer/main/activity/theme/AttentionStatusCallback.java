/*
 * Applies the reply to a shop-follow status query on LotDetailActivity. On status "0" it sets
 * isShopFollowed from the isattention field and changes extraInfoView's label and top icon to
 * match. Any other status shows the server msg as a tip anchored at layoutService. Both success
 * and failure end by dismissing loadingDialog if one exists.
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
 * 处理店铺关注状态查询返回结果
 */
class AttentionStatusCallback extends JsonResponseCallback {
    final LotDetailActivity activity;

    AttentionStatusCallback(LotDetailActivity context, Context handler) {
        super(handler);
        this.activity = context;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        super.onSuccess(obj);
        Log.e("", obj.toString());

        try {
            // Only isattention values "0" and "1" are handled. Any other value leaves
            // isShopFollowed and the view as they were.
            if ("0".equals(obj.getString("status"))) {
                if ("0".equals(obj.getString("isattention"))) {
                    activity.isShopFollowed = false;
                    activity.extraInfoView.setText("关注店铺");
                    Drawable drawableTop = activity.getResources().getDrawable(
                            R.drawable.detail_attention);
                    // Compound drawables need bounds before they are drawn, and the minimum width
                    // and height show the icon at its own size.
                    drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(),
                            drawableTop.getMinimumHeight());
                    activity.extraInfoView.setCompoundDrawables(null, drawableTop, null, null);
                } else if ("1".equals(obj.getString("isattention"))) {
                    activity.isShopFollowed = true;
                    Drawable drawableTop = activity.getResources().getDrawable(
                            R.drawable.detail_attentioned);
                    drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(),
                            drawableTop.getMinimumHeight());
                    activity.extraInfoView.setCompoundDrawables(null, drawableTop, null, null);
                    activity.extraInfoView.setText("取消关注");
                }
            } else {
                activity.showTip(activity.layoutService, obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The dismiss comes after the try block, so it also runs when a missing key makes
        // getString throw a JSONException.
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
