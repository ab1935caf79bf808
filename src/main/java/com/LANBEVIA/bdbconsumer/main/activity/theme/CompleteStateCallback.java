/*
 * Applies a collection-status reply to LotDetailActivity. The complete field sets isCollected and
 * swaps lotImage between the plain and done wishlist icons, and the status field is not checked.
 * Success and failure both dismiss loadingDialog when present.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理收藏状态查询返回结果
 */
class CompleteStateCallback extends JsonResponseCallback {
    final LotDetailActivity activity;

    CompleteStateCallback(LotDetailActivity context, Context handler) {
        super(handler);
        this.activity = context;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        super.onSuccess(obj);
        Log.e("", obj.toString());

        try {
            // Only "0" and "1" change anything. Another value, or a missing key caught as a
            // JSONException, leaves isCollected and the image unchanged.
            if ("0".equals(obj.getString("complete"))) {
                activity.isCollected = false;
                activity.lotImage.setImageResource(R.drawable.detail_wishlist);
            } else if ("1".equals(obj.getString("complete"))) {
                activity.isCollected = true;
                activity.lotImage.setImageResource(R.drawable.donewishlist);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        Log.e("", strMsg);
        // Failure shows strMsg as a toast and leaves isCollected as it was.
        activity.showToast(strMsg);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
