/*
 * Downloads the update package in the background into the download folder of external storage. It
 * sets apkDir and refuses an apkName that resolves outside it. It then streams the URL into the
 * file in 1 KB chunks, posting progress as message 1 and completion as message 2 to the updater's
 * handler. The progress dialog is dismissed on every exit path.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadThread extends Thread {
    final AppUpdater updater;

    DownloadThread(AppUpdater updater) {
        super();
        this.updater = updater;
    }

    public void run() {
        try {
            //判断SD卡是否存在，并且是否具有读写权限
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // 获得存储卡的路径
                String sdpath = Environment.getExternalStorageDirectory() + "/";
                // Sets the shared apkDir, from which installApk later rebuilds the file path.
                updater.apkDir = sdpath + "download";
                File target = new File(updater.apkDir, updater.apkName);
                // The same containment check as installApk, done before any connection so nothing
                // is written for a rejected name.
                if (!target.getCanonicalPath().startsWith(new File(updater.apkDir).getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid apk name: " + updater.apkName);
                }
                URL url = new URL(updater.downloadUrl);
                // 创建连接
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // 获取文件大小
                int length = conn.getContentLength();
                // 创建输入流
                InputStream is = conn.getInputStream();

                File file = new File(updater.apkDir);
                // 判断文件目录是否存在
                if (!file.exists()) {
                    // mkdir creates only the last folder; its parent is the storage root.
                    file.mkdir();
                }
                File apkFile = new File(updater.apkDir, updater.apkName);
                FileOutputStream fos = new FileOutputStream(apkFile);
                int count = 0;
                // 缓存
                byte buf[] = new byte[1024];
                // 写入到文件中
                do {
                    int numread = is.read(buf);
                    // At end of stream read returns -1, and that -1 is still added before the
                    // break. Example: after 512000 of 1024000 bytes, progress is 50.
                    count += numread;
                    // 计算进度条位置
                    updater.progress = (int) (((float) count / length) * 100);
                    // 更新进度
                    updater.handler.sendEmptyMessage(1);
                    // Only a natural end of stream sends message 2, which installs the file;
                    // leaving by cancel sends no install.
                    if (numread <= 0) {
                        //更新完成
                        updater.handler.sendEmptyMessage(2);
                        break;
                    }
                    // 写入文件
                    fos.write(buf, 0, numread);
                    //取消更新
                } while (!updater.cancelled);
                fos.close();
                is.close();
            }
        } catch (MalformedURLException e) {
            // Both failures are only logged; the dialog below is dismissed either way.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //取消下载对话框显示
        updater.progressDialog.dismiss();
    }

}
