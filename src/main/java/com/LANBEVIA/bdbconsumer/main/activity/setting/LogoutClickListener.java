/*
 * Confirms logout from SettingActivity. It wipes the stored preferences, keeping only the username
 * when "isRemeber" is set, and starts SocketService with the extra "isDisc" set to true. It then
 * opens LoginActivity and finishes the settings screen.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.main.activity.login.LoginActivity;
import com.LANBEVIA.bdbconsumer.main.service.SocketService;

/**
* 退出登陆监听
*/
class LogoutClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    final SharedPreferences.Editor editor;

    LogoutClickListener(SettingActivity activity, SharedPreferences.Editor editor)
    {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The username is read before commit, so it is still available to put back after the
        // clear. SharedPreferences applies clear before the puts made in the same edit, so the
        // re-added keys survive.
        String username = activity.prefs.getString("username", "");
        if (activity.prefs.getBoolean("isRemeber", false)) {
            editor.clear();
            editor.putBoolean("isRemeber", true);
            editor.putString("username", username);
        } else {
            editor.clear();
        }
        editor.commit();
        activity.loginStateText.setText(activity.getResources().getString(R.string.login_in));
        Intent intent = new Intent();
        intent.setClass(activity, SocketService.class);
        intent.putExtra("isDisc", true);
        activity.startService(intent);
        Intent startIntent = new Intent(activity, LoginActivity.class);
        activity.startActivity(startIntent);
        // Finishing after starting LoginActivity removes the settings screen from the back stack,
        // so Back does not return to it.
        activity.finish();
    }
}
