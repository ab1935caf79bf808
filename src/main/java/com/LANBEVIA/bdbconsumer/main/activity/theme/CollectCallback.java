/*
 * Handles the reply to a follow or unfollow toggle on the lot. On status "0" it flips the
 * activity's isCollected flag and reports which way it went; otherwise it shows the server's msg
 * in an error dialog. When the reply parses, the share icon is then redrawn from isCollected. The
 * loading dialog is dismissed after success and failure alike.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CollectCallback extends JsonResponseCallback {
    final LotDetailFromMyActivity activity;

    CollectCallback(LotDetailFromMyActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        try {
            // Only status "0" flips the flag, so a rejected request leaves isCollected as it was.
            if ("0".equals(response.getString("status"))) {
                //修改收藏标记
                activity.isCollected = !activity.isCollected;
                String msg = activity.isCollected ? "关注成功" : "取消关注成功";
                activity.showInfoDialog(msg);
            } else {
                activity.showErrorDialog(response.getString("msg"));
            }
            // The icon is set from the flag after either branch, so it matches isCollected whether
            // or not the toggle went through.
            if (activity.isCollected) {
                activity.shareIcon.setImageResource(R.drawable.icon_collect);
            } else {
                activity.shareIcon.setImageResource(R.drawable.icon_leave_a_message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that lacks status or msg ends here, leaving the flag and the icon unchanged.
            activity.showErrorDialog(e.toString());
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
