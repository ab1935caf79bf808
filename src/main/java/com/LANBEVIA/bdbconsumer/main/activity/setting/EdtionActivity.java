/*
 * Version screen. onCreate reads the installed versionCode and versionName, shows the name, and
 * posts a latest-version query with device, client and channel to VersionCheckCallback.
 * checkUpdate compares latestVersionCode with the installed code, and opens EdtionContentActivity
 * with versionParam when it is higher, otherwise it reports that the app is up to date.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.VersionItem;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;

/**
 * 版本信息：显示当前版本和服务器上的最新版本，有新版本时进入更新界面
 */
public class EdtionActivity extends CommonActivity {

    /**
     * Remains 0 if the package lookup fails.
     */
    int currentVersionCode;
    String currentVersionName = "";
    /**
     * Stays 0 until something sets it, so a tap before any reply arrives reports that the app is
     * already up to date.
     */
    int latestVersionCode;
    String downloadName, versionParam, latestVersionUrl, upgradeRuleText;
    VersionItem versionItem = new VersionItem();
    TextView currentVersionText, latestVersionText;
    LinearLayout updateLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edtion);
        setTitleText("版本信息");
        // This screen uses the "appinfo" prefs, not the user prefs. EdtionContentActivity reads
        // urlPath and updateName from the same file.
        prefs = getSharedPreferences("appinfo", Context.MODE_PRIVATE);
        progressDialog = DialogFactory.createLoadingDialog(this, "请稍候...");
        currentVersionText = (TextView) findViewById(R.id.tv_current_version);
        latestVersionText = (TextView) findViewById(R.id.tv_latest_version);
        updateLayout = (LinearLayout) findViewById(R.id.ll_error);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersionCode = info.versionCode;
            currentVersionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        currentVersionText.setText(getResources().getString(R.string.common_currentversion) + ":" + currentVersionName);
        loadLatestVersion();
    }

    private void loadLatestVersion() {
        VersionItem request = new VersionItem();
        request.setDevice("0");
        request.setClient("0");
        try {
            // The channel comes from the manifest meta-data. Missing meta-data throws, the
            // exception is swallowed, and the request is sent without a channel.
            request.setChannel(getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("BaiduMobAd_CHANNEL"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/sys/appinfo/latestversion", request, "appinfo",
                new VersionCheckCallback(this, this));
    }

    public void checkUpdate(View v) {
        // A strict comparison: an equal code counts as current. Example: installed 12 and latest
        // 13 opens the update screen; 13 and 13 shows the message bar.
        if (latestVersionCode > currentVersionCode) {
            Intent intent = new Intent(this, EdtionContentActivity.class);
            // Becomes the text of tv_update_content on the next screen.
            intent.putExtra("content", versionParam);
            startActivity(intent);
        } else {
            showMessageBar(updateLayout, "已是最新版本");
        }
    }

    @Override
    protected void onDestroy() {
        HttpApi.cancelRequests(this);
        super.onDestroy();
    }
}
