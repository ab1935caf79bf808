/*
 * Handles the version check reply for EdtionActivity. A status "0" reply is parsed with Gson into
 * versionItem, and its fields are copied into the activity and saved to preferences. The two
 * version labels are then filled in. Every other outcome shows the installed version code in both
 * labels and reports the problem in a message bar on updateLayout.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/** Callback class for version check. */
class VersionCheckCallback extends JsonResponseCallback {
    final EdtionActivity activity;

    VersionCheckCallback(EdtionActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    };

    @Override
    public void onSuccess(JSONObject result)
    {
        super.onSuccess(result);
        android.util.Log.e("", result.toString());
        Gson gson = new Gson();
        activity.progressDialog.dismiss();
        try {
            if ("0".equals(result.getString("status"))) {
                // The target type is taken from the existing versionItem at run time. That field
                // must therefore already hold an instance before this reply arrives, or getClass
                // throws.
                activity.versionItem = gson.fromJson(
                        result.getString("data"),
                        activity.versionItem.getClass());
                // A null result from Gson falls to the else branch, which shows only the installed
                // version code.
                if (activity.versionItem != null) {
                    activity.downloadName = activity.versionItem.getUpload();
                    activity.versionParam = activity.versionItem
                            .getUpgradecontent();
                    activity.latestVersionUrl = activity.versionItem
                            .getUpgraderule();
                    activity.upgradeRuleText = activity.versionItem.getTitle();
                    // The code string is parsed as an integer, so a value such as "12" becomes 12
                    // for the comparison below.
                    activity.latestVersionCode = Integer
                            .valueOf(activity.versionItem.getVersionCode());
                    // The saved keys pair with differently named fields: updateName gets the
                    // title, upgradeRule gets upgraderule and urlPath gets upload. Code reading
                    // these keys must use this mapping.
                    SharedPreferences.Editor editor = activity.prefs.edit();
                    editor.putInt("versionCode", activity.latestVersionCode);
                    editor.putString("updateName", activity.upgradeRuleText);
                    editor.putString("upgradeRule", activity.latestVersionUrl);
                    editor.putString("urlPath", activity.downloadName);
                    editor.commit();
                    activity.currentVersionText.setText(activity.getResources().getString(R.string.common_currentversion) + ":" + activity.currentVersionName);
                    // When the server code is lower than the installed one, for example server 3
                    // against installed 5, the latest label shows the installed version name. When
                    // the server code is equal or higher, it shows the server title.
                    if (activity.latestVersionCode < activity.currentVersionCode) {
                        activity.latestVersionText.setText(activity.getResources().getString(R.string.common_latestversion) + ":" + activity.currentVersionName);
                    } else {
                        activity.latestVersionText.setText(activity.getResources().getString(R.string.common_latestversion) + ":" + activity.upgradeRuleText);
                    }
                } else {
                    // This fallback and the ones below print currentVersionCode rather than the
                    // version name, so these labels differ in format from the success path.
                    activity.currentVersionText.setText(activity.getResources().getString(R.string.common_currentversion) + ":" + activity.currentVersionCode);
                    activity.latestVersionText.setText(activity.getResources().getString(R.string.common_latestversion) + ":" + activity.currentVersionCode);
                }
            } else {
                activity.currentVersionText.setText(activity.getResources().getString(R.string.common_currentversion) + ":" + activity.currentVersionCode);
                activity.latestVersionText.setText(activity.getResources().getString(R.string.common_latestversion) + ":" + activity.currentVersionCode);
                // The bar joins status and msg, so a status of 1 with msg "x" shows "1:x".
                activity.showMessageBar(activity.updateLayout, result.getString("status") + ":" + result.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.currentVersionText.setText(activity.getResources().getString(R.string.common_currentversion) + ":" + activity.currentVersionCode);
            activity.latestVersionText.setText(activity.getResources().getString(R.string.common_latestversion) + ":" + activity.currentVersionCode);
            activity.showMessageBar(activity.updateLayout, e.toString());
        }
    }

    @Override
    protected void onFailure(Throwable arg0, String arg1) {
        super.onFailure(arg0, arg1);
        // A transport failure resets both labels the same way as a parse error, but shows the
        // load_fail text instead.
        activity.progressDialog.dismiss();
        activity.currentVersionText.setText(activity.getResources().getString(R.string.common_currentversion) + ":" + activity.currentVersionCode);
        activity.latestVersionText.setText(activity.getResources().getString(R.string.common_latestversion) + ":" + activity.currentVersionCode);
        activity.showMessageBar(activity.updateLayout,
                activity.getResources().getString(R.string.load_fail));
    }
}
