/*
 * Update screen. It shows the change notes from the "content" extra and reads urlPath and
 * updateName from the "appinfo" prefs. update asks for confirmation, showDownloadDialog shows a 0
 * to 100 progress bar and starts DownloadThread, and installApk opens the downloaded package for
 * installation. The thread, the handler and the dialog listeners share this activity's fields.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;

import java.io.File;
import java.io.IOException;

/**
 * 版本更新：显示更新内容，确认后下载安装包并安装
 */
public class EdtionContentActivity extends CommonActivity {

    /**
     * urlPath and updateName come from prefs in onCreate; downloadDir is set elsewhere and must be
     * set before installApk runs.
     */
    String urlPath, updateName, downloadDir;
    int downloadedSize;
    // 为 true 时下载线程停止
    boolean downloading;
    ProgressBar downloadProgress;
    Dialog progressDialog2;
    /**
     * Created with the activity, so it is bound to the thread that builds the activity.
     */
    Handler handler5 = new EdtionContentHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edtion_content);
        setTitleText("版本更新");
        prefs = getSharedPreferences("appinfo", Context.MODE_PRIVATE);
        urlPath = prefs.getString("urlPath", "");
        updateName = prefs.getString("updateName", "");
        ((TextView) findViewById(R.id.tv_update_content)).setText(getIntent().getStringExtra("content"));
    }

    public void update(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定下载新版本？");
        builder.setPositiveButton("确定", new ConfirmClickListener(this));
        builder.setNegativeButton("取消", new DismissClickListener(this));
        builder.show();
    }

    void showDownloadDialog() {
        downloadProgress = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // A maximum of 100 means the bar's progress value is a percentage.
        downloadProgress.setMax(100);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("正在下载");
        builder.setView(downloadProgress);
        builder.setNegativeButton("取消", new StopDownloadClickListener(this));
        progressDialog2 = builder.create();
        progressDialog2.show();
        // Reset before the thread starts, so a stop flag left by an earlier cancelled download
        // does not end the new one at once.
        downloading = false;
        new DownloadThread(this).start();
    }

    void installApk() {
        File apkFile = new File(downloadDir, updateName);
        try {
            // Canonical paths resolve ".." and links. Appending the separator requires the file to
            // sit inside downloadDir, so a sibling directory whose name merely starts with the
            // same text does not match. Example: an updateName of "../x.apk" resolves outside the
            // directory and the method returns.
            if (!apkFile.getCanonicalPath().startsWith(new File(downloadDir).getCanonicalPath() + File.separator)
                    || !apkFile.exists()) {
                return;
            }
        } catch (IOException e) {
            // If the path cannot be resolved, nothing is launched.
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
