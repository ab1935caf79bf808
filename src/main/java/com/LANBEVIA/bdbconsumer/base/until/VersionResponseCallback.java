/*
 * Parses the latest-version reply for AppUpdater. On status "0" Gson maps data into a VersionItem.
 * The download URL, name and upgrade fields are copied into the updater and saved with the version
 * code to its preferences, and the prompt is shown only for a newer code. JSON errors and request
 * failures appear as toasts.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class VersionResponseCallback extends JsonResponseCallback {
    final AppUpdater updater;

    VersionResponseCallback(AppUpdater updater, Context context) {
        super(context);
        this.updater = updater;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        super.onResponse(jsonObject);
        Log.e("",jsonObject.toString());
        Gson gson = new Gson();

        try {
            String status = jsonObject.getString("status");

            if ("0".equals(status)) {
                String data = jsonObject.getString("data");

                // Needs the request item built in requestLatestVersion to be still set for
                // getClass(); fromJson can give null, which the next check handles.
                updater.versionItem = gson.fromJson(data, updater.versionItem.getClass());

                if (updater.versionItem != null) {
                    updater.downloadUrl = updater.versionItem.getUpload();
                    updater.upgradeContent = updater.versionItem.getUpgradecontent();
                    updater.upgradeRule = updater.versionItem.getUpgraderule();
                    // The title becomes the file name in apkDir that DownloadThread checks and
                    // installApk opens.
                    updater.apkName = updater.versionItem.getTitle();
                    // A non-numeric code throws NumberFormatException, which the JSONException
                    // catch does not take.
                    int versionCode = Integer.valueOf(updater.versionItem.getVersionCode());

                    SharedPreferences.Editor editor = updater.preferences.edit();
                    editor.putInt("versionCode", versionCode);
                    editor.putString("updateName", updater.apkName);
                    editor.putString("upgradeRule", updater.upgradeRule);
                    editor.putString("urlPath", updater.downloadUrl);
                    // commit writes synchronously, so the values are stored before any prompt
                    // appears.
                    editor.commit();

                    if (updater.isNewerVersion(versionCode)) {
                        updater.showUpgradeDialog();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(updater.context, e.toString());
        }
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        ToastUtil.showToast(updater.context, content);
    }
}
