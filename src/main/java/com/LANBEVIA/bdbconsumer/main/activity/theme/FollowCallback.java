/*
 * Handles the reply to a follow request for LotDetailActivity. On status "0" it flips isCollected
 * and shows an info dialog for the new state; otherwise it shows an error dialog with the server's
 * msg. Either way, the lot icon is then redrawn from isCollected. loadingDialog is closed after
 * success, after a parse error and after a network failure.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class FollowCallback extends JsonResponseCallback {

    final LotDetailActivity activity;

    FollowCallback(LotDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        Log.e("", jsonObject.toString());
        try {
            if ("0".equals(jsonObject.getString("status"))) {
                // The flag is flipped locally instead of being read from the reply, so it matches
                // the server only if each successful request toggles the state exactly once.
                activity.isCollected = !activity.isCollected;
                String msg = "";
                if (activity.isCollected) {
                    msg = "关注成功";
                } else {
                    msg = "取消关注成功";
                }
                activity.showInfoDialog(msg);
            } else {
                activity.showErrorDialog(jsonObject.getString("msg"));
            }
            // This runs after both branches, so a rejected request redraws the icon from the
            // unchanged flag.
            if (activity.isCollected) {
                activity.lotImage.setImageResource(R.drawable.large_collected_lot_icon);
            } else {
                activity.lotImage.setImageResource(R.drawable.large_collect_lot_icon);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A missing key skips the icon update above and shows the exception text in an error
            // dialog.
            activity.showErrorDialog(e.toString());
        }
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
