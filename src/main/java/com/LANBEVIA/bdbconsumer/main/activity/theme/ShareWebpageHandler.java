/*
 * Builds and sends a WeChat webpage share from a Bitmap carried in msg.obj, on the thread this
 * Handler was created on. The bitmap, or a bundled resource image when it is null, becomes a
 * 100x100 thumbnail. shareType picks the page URL, and shareToSession picks both the title format
 * and the scene, chat or timeline. After sendReq the activity finishes, so each message ends the
 * share screen.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.LANBEVIA.bdbconsumer.base.until.BitmapUtils;
import com.LANBEVIA.bdbconsumer.base.until.ImageUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

class ShareWebpageHandler extends Handler {
    final SelectShareActivity activity;

    ShareWebpageHandler(SelectShareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        Bitmap image = (Bitmap) msg.obj;
        if (image == null) {
            image = BitmapFactory.decodeResource(activity.getResources(), 2130837533);
        }
        // The image is scaled to 100x100 and passed with 32 to ImageUtils.compressBitmap. The
        // source is recycled right after, so only thumb is used below.
        Bitmap thumb = ImageUtils.compressBitmap(Bitmap.createScaledBitmap(image, 100, 100,
                true), 32);
        image.recycle();

        String url = null;
        WXWebpageObject webpage = new WXWebpageObject();
        WXMediaMessage mediaMessage = new WXMediaMessage(webpage);

        switch (activity.shareType) {
            case "0":
                url = "http://consumer.example/store/" + activity.shopId;
                // A store share clears proName and description. For shop "A", the title is then
                // "A:" for a chat and "[A]:" for the timeline.
                activity.proName = "";
                activity.description = "";
                break;

            case "1":
                url = "http://consumer.example/auction/detail/" + activity.shareProCode;
                break;

            case "2":
                url = "http://consumer.example/market/detail/" + activity.shareProCode;
                break;
        }

        webpage.webpageUrl = url;
        mediaMessage.description = activity.description;

        if (activity.shareToSession) {
            mediaMessage.title = activity.shopName + ":" + activity.proName;
        } else {
            mediaMessage.title = "[" + activity.shopName + "]" + activity.proName + ":" + activity.description;
        }

        mediaMessage.thumbData = BitmapUtils.bitmapToPngBytes(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = activity.appendTimestamp("webpage");
        req.message = mediaMessage;
        req.scene = activity.shareToSession ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        activity.wxApi.sendReq(req);

        // thumb is recycled only after its PNG bytes have been taken and the request sent.
        thumb.recycle();
        activity.finish();
    }
}
