/*
 * Handles the reply to saving notification settings from SendSetActivity. The begin and end times
 * are captured when the callback is built, while the flags are read from the activity only when
 * the reply arrives. Only a status of "0" writes them all to preferences and shows a timed alert;
 * any other status shows an auto-closing dialog.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** Callback class for save settings. */
class SaveSettingsCallback extends JsonResponseCallback {
    final SendSetActivity activity;
    /**
     * The times are fixed at construction, so edits made while the request is pending are not what
     * gets stored.
     */
    final String beginTime;
    final String endTime;

    SaveSettingsCallback(SendSetActivity activity, Context context, String beginTime, String endTime)
    {
        super(context);
        this.activity = activity;
        this.beginTime = beginTime;
        this.endTime = endTime;
    };

    @Override
    public void onSuccess(JSONObject result) {
        super.onSuccess(result);
        android.util.Log.e("", result.toString());
        try {
            if ("0".equals(result.getString("status"))) {
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putString("msgsetting", activity.msgFlag);
                editor.putString("receive_or_not", activity.allFlag);
                editor.putString("b_time", beginTime);
                editor.putString("e_time", endTime);
                editor.putString("music_remind", activity.soundFlag);
                editor.putString("shake_remind", activity.shockFlag);
                editor.commit();
                activity.showTimedAlert("设置成功");
            } else {
                activity.showAutoCloseDialog("保存失败");
            }
        } catch (JSONException e) {
            // A body that cannot be parsed is only printed, and the user sees no message.
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable arg0, String arg1) {
        super.onFailure(arg0, arg1);
        android.util.Log.e("", arg1);
        // No progress dialog is dismissed here, and the failure text is anchored to titleLayout.
        activity.showMessageBar(activity.titleLayout,
                activity.getResources().getString(R.string.load_fail));
    }
}
