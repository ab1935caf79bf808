/*
 * Background task for sharing to WeChat. It first checks through the activity's isWXInstalled that
 * WeChat is installed. If so, it downloads the image at imageUrl with an HTTP GET, decodes it to a
 * Bitmap and posts it to handler6. Without WeChat it only shows a toast on the UI thread, and
 * handler6 gets no message.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

class ShareImageLoader implements Runnable {
    final SelectShareActivity activity;

    ShareImageLoader(SelectShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isWXInstalled(activity.wxApi)) {
            // A toast needs the main thread; this runs on the loader thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.showToast("该功能需微信支持，请先安装微信");
                }
            });
        } else {
            Bitmap bm = null;
            try {
                URL url = new URL(activity.imageUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                // The read timeout is 5000 ms. No connect timeout is set here.
                conn.setReadTimeout(5000);

                bm = BitmapFactory.decodeStream(conn.getInputStream());
            } catch (IOException e) {
                e.printStackTrace();
            }

            // 下载失败时传 null，由 handler 换成默认图标
            Message msg = new Message();
            msg.obj = bm;
            activity.handler6.sendMessage(msg);
        }
    }
}
