/*
 * Handles the server reply to saving a new nickname. On status "0" it stores the activity's
 * nickName under the "nickname" key in its shared preferences, then shows a timed alert made of a
 * fixed prefix and the new name. Otherwise it shows the server msg. The finally block dismisses
 * the progress dialog on every path through onSuccess, including the early returns.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class NickNameSaveCallback extends JsonResponseCallback {

    NickNameSaveCallback(NickNameActivity nicknameactivity, final Context context) {
        super(context);
        this.activity = nicknameactivity;
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        super.onSuccess(jsonobject);
        Log.e("", jsonobject.toString());
        try {
            if ("0".equals(jsonobject.getString("status"))) {
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putString("nickname", activity.nickName);
                // commit() writes to storage synchronously on the calling thread, unlike apply().
                editor.commit();
                activity.showTimedAlert((new StringBuilder("\u6635\u79F0\u4FEE\u6539\u4E3A:")).append(activity.nickName).toString());
                return;
            }
            activity.showMessageBar(activity.rootLayout, jsonobject.getString("msg"));
            return;
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.rootLayout, e.toString());
            return;
        } finally {
            // Placed in finally so the dialog closes whether the save succeeded, the server
            // refused it or the JSON could not be read.
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        Log.e("", s);
        activity.showMessageBar(activity.rootLayout, activity.getResources().getString(0x7f0e0115));
        activity.progressDialog.dismiss();
    }

    final NickNameActivity activity;
}
