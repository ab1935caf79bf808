/*
 * Checks the server for a newer build and, if the user agrees, downloads and installs it.
 * checkUpdate posts this app's device, client and channel to the latest-version endpoint.
 * VersionResponseCallback then fills downloadUrl, apkName and the upgrade fields, saves them to
 * the "appinfo" preferences, and calls showUpgradeDialog only when the server's version code is
 * higher than the installed one. Confirming opens the progress dialog, which starts
 * DownloadThread; that thread writes into apkDir and reports through handler, whose message 2
 * calls installApk. The fields are package-visible so these helper classes share one mutable
 * state.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.entity.VersionItem;

import java.io.File;
import java.io.IOException;

public class AppUpdater {
    Context context;
    SharedPreferences preferences;
    ProgressBar progressBar;
    Dialog progressDialog;
    /**
     * Read by the download loop after each written chunk. Once DownloadLaterListener sets it,
     * nothing here sets it back to false, so a later download on the same instance stops after its
     * first chunk.
     */
    boolean cancelled = false;      //是否取消下载
    /**
     * Percentage written by the download thread and read by UpdateHandler on the handler's thread.
     */
    int progress;                   // 进度值
    /**
     * The no-argument Handler constructor binds to the looper of the thread constructing this
     * AppUpdater, so that thread must have a looper (such as the main thread) for progress and
     * install messages to reach the UI.
     */
    Handler handler = new UpdateHandler(this);
    String downloadUrl = "";
    /**
     * Stays null until DownloadThread sets it, so installApk can only locate the file once a
     * download has begun.
     */
    String apkDir;
    String apkName = "";
    VersionItem versionItem;
    String upgradeContent = "";
    String upgradeRule = "";

    public AppUpdater(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("appinfo", Context.MODE_PRIVATE);
    }

    //获取本地版本号
    private int getLocalVersionCode(Context context) {
        // Falls back to 0 when the lookup fails, so any positive server code then counts as newer.
        int versionCode = 0;

        try {
            // Looks up a fixed package name rather than context.getPackageName(), so the
            // comparison uses that package's installed versionCode.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.LANBEVIA.bdbconsumer", 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    //检查版本号
    boolean isNewerVersion(int newVersionCode) {
        // Strictly greater: an equal code shows no prompt.
        return newVersionCode > getLocalVersionCode(context);
    }

    private void requestLatestVersion() {
        // The callback later replaces this object with the parsed reply, using this instance's
        // class as the Gson target.
        versionItem = new VersionItem();
        versionItem.setDevice("0");
        versionItem.setClient("0");
        // Null when the manifest has no such string meta-data; the request is sent anyway.
        versionItem.setChannel(getMetaData("BaiduMobAd_CHANNEL"));

        // Asynchronous; the rest of the update flow continues from VersionResponseCallback.
        HttpApi.postJsonWithService(
                "/interface/sys/appinfo/latestversion",
                versionItem,
                "appinfo",
                new VersionResponseCallback(this, context));
    }

    final void showUpgradeDialog() {
        AlertDialog.Builder upgradeDialog = new AlertDialog.Builder(context);
        upgradeDialog.setTitle(R.string.fi_new_version);
        upgradeDialog.setMessage(R.string.update_version_content);
        // Confirm opens the download dialog; the delay button only dismisses.
        upgradeDialog.setPositiveButton(R.string.update_text, new UpgradeConfirmListener(this));
        upgradeDialog.setNegativeButton(R.string.delay_text, new UpgradeCancelListener(this));
        upgradeDialog.create().show();
    }

    //显示下载进度条
    final void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(2131624389);
        View view = LayoutInflater.from(context).inflate(R.layout.download_progress, null);
        // Kept in a field because UpdateHandler sets its progress on message 1; it is assigned
        // before startDownload runs.
        progressBar = (ProgressBar) view.findViewById(R.id.down_progress);
        builder.setView(view);
        builder.setNegativeButton(R.string.cancel_text, new DownloadLaterListener(this));
        progressDialog = builder.create();
        progressDialog.show();
        //下载文件
        startDownload();
    }

//--------------------下载最新版本开始-------------------------------------

    /**
     * 下载apk安装包
     */
    private void startDownload() {
        // Network and file I/O run off the UI thread; the thread reaches the UI only through
        // handler messages.
        Thread thread = new DownloadThread(this);
        thread.start();
    }

    final void installApk() {
        File apkFile = new File(apkDir, apkName);
        // Rejects a file whose canonical path lies outside apkDir; for example, apkName "../x.apk"
        // resolves one level up and is refused. Both checks return silently.
        if (!isInApkDir(apkFile)) return;
        if (!apkFile.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
        context.startActivity(intent);
        // Ends this process right after handing the file to the installer.
        System.exit(0);
    }

    private boolean isInApkDir(File file) {
        try {
            // Appending the separator stops a sibling such as "download2/x.apk" from matching the
            // prefix "download"; an I/O error counts as outside.
            return file.getCanonicalPath().startsWith(new File(apkDir).getCanonicalPath() + File.separator);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

//--------------------下载最新版本结束-------------------------------------

    /**
     * 获取Manifest中application标签下的meta-data的值，注意：仅可取String类型的值
     *
     * @param key meta-data的name属性
     */
    public String getMetaData(String key) {
        String result = null;

        // Returns null for a null context or empty key, and also when the bundle or the key is
        // missing.
        if (context == null || TextUtils.isEmpty(key)) {
            return result;
        }
        try {
            PackageManager manager = context.getPackageManager();
            if (manager != null) {
                ApplicationInfo info = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

                if (info != null && info.metaData != null) {
                    result = info.metaData.getString(key);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    public void checkUpdate() {
        // Only starts the request; any prompt appears later from the callback.
        requestLatestVersion();
    }

}
