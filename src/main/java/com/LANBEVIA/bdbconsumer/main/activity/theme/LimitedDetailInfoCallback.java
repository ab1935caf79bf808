/*
 * Handles the reply that describes the current limited-time activity for
 * AuctionLimitedDetailActivity. A "0" status with non-blank data is parsed into activityInfo; its
 * id is stored in activeId and control passes to startCountdownAndLoad. Blank data shows a fixed
 * label and the empty view. Any other status shows the empty view and the server's msg in a
 * message bar.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class LimitedDetailInfoCallback extends JsonResponseCallback {
    final AuctionLimitedDetailActivity activity;

    LimitedDetailInfoCallback(AuctionLimitedDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("",response.toString());
        Gson gson = new Gson();
        // The dialog is dismissed before parsing, so it closes even when a JSONException is thrown
        // below.
        activity.progressDialog.dismiss();
        try {
            if ("0".equals(response.getString("status"))){
                if (!activity.isBlank(response.getString("data"))){
                    activity.emptyText.setVisibility(View.GONE);
                    // The target type comes from the existing activityInfo object, so that field
                    // must already hold one; the parsed object replaces it.
                    activity.activityInfo = gson.fromJson(response.getString("data"), activity.activityInfo.getClass());
                    activity.activeId = activity.activityInfo.getId();
                    activity.startCountdownAndLoad();
                } else {
                    activity.subTextTwo.setText("(暂无活动)");
                    activity.emptyText.setVisibility(View.VISIBLE);
                }
            } else {
                activity.emptyText.setVisibility(View.VISIBLE);
                activity.showMessageBar(activity.headerLayout, response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.e("",content);
        // Prefixing with "" turns a null content into the text "null" instead of passing null on.
        activity.showMessageBar(activity.headerLayout, ""+content);
        if (activity.progressDialog!=null){
            activity.progressDialog.dismiss();
        }
    }
}
