/*
 * Handles the reply to a count request for GoodesListFromDetActivity in the same way as the list
 * screen. On status "0" the integer "data" field goes into selectedIndex and appears as a badge on
 * toolbarText. On any other status the server's "msg" is toasted. Failures are only logged.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CartCountFromDetCallback extends JsonResponseCallback {
    final GoodesListFromDetActivity activity;

    CartCountFromDetCallback(GoodesListFromDetActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject object) {
        super.onSuccess(object);
        Log.e("", object.toString());
        // A missing "status", "data" or "msg" key throws JSONException, which is caught below, so
        // the badge keeps its previous state.
        try {
            if ("0".equals(object.getString("status"))) {
                activity.selectedIndex = object.getInt("data");
                // A zero or negative count hides the badge. Above 99 a plus is appended, so 120 is
                // shown as "120+".
                if (activity.selectedIndex > 0) {
                    activity.searchKeyword = activity.selectedIndex + "";
                    if (activity.selectedIndex > 99) {
                        activity.searchKeyword = activity.selectedIndex + "+";
                    }
                    activity.toolbarText.setText(activity.searchKeyword);
                    activity.toolbarText.setVisibility(View.VISIBLE);
                } else {
                    activity.toolbarText.setVisibility(View.GONE);
                }
            } else {
                activity.showToast(object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.e("", "" + content);
    }
}
