/*
 * Runs the update download off the UI thread for EdtionContentActivity. It streams
 * activity.urlPath into the updateName file in a download folder on external storage. Progress and
 * completion are posted through activity.handler5, so views are updated on the handler's thread.
 * The loop ends early once activity.downloading becomes true, which StopDownloadClickListener
 * sets.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

// 下载线程
class DownloadThread extends Thread {
    final EdtionContentActivity activity;

    DownloadThread(EdtionContentActivity activity)
    {
        this.activity = activity;
    };

    @Override
    public void run() {
        try {
            // Without mounted external storage nothing is downloaded, but the progress dialog at
            // the end is still dismissed.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                String sdcard = Environment.getExternalStorageDirectory() + "/";
                activity.downloadDir = sdcard + "download"; // 下载目录
                URL urlAddress = new URL(activity.urlPath); // 下载地址
                HttpURLConnection conn = (HttpURLConnection) urlAddress
                        .openConnection();
                conn.connect();
                // 文件总大小
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();
                File fileFath = new File(activity.downloadDir);
                if (!fileFath.exists()) {
                    // mkdir creates only the last directory level, so it relies on the storage
                    // root existing.
                    fileFath.mkdir();
                }
                File file = new File(activity.downloadDir, activity.updateName);
                FileOutputStream fos = new FileOutputStream(file);
                byte[] state = new byte[1024];
                int count = 0;
                int data = 0;
                do {
                    data = is.read(state);
                    count = count + data;
                    // This is the percentage of bytes read so far. For a 2048-byte file, the first
                    // full 1024-byte chunk gives (1024/2048)*100 = 50.
                    activity.downloadedSize = (int) (((float) count / length) * 100);
                    activity.handler5.sendEmptyMessage(1); // 更新进度
                    // A read of -1 marks the end of the stream. Message 2 then triggers
                    // installation, and the break skips writing a negative count.
                    if (data <= 0) {
                        // 下载完成
                        activity.handler5.sendEmptyMessage(2);
                        break;
                    }
                    fos.write(state, 0, data); // 写入文件
                } while (!activity.downloading);
                fos.close();
                is.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.progressDialog2.dismiss(); // 结束dialog
    }
}
