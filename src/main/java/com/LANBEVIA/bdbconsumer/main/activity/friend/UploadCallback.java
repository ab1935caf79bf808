/*
 * Handles the reply to a chat image upload. On status "0" it stores the returned path and, when
 * socketAlive is true, sends the socket a JSON message of type 11 with isImage "1" whose content
 * is that path, then clears the text input. When the socket is not alive it shows a toast instead.
 * Other statuses do nothing, and failures are only logged.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.entity.MessageBean;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCallback extends JsonResponseCallback {
    final ChatActivity chatActivity;

    UploadCallback(ChatActivity chatActivity, Context context) {
        super(context);
        this.chatActivity = chatActivity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        try {
            if ("0".equals(response.getString("status"))) {
                // The path is stored before the socket check, so it stays in imagePath even when
                // nothing is sent.
                chatActivity.imagePath = response.getString("path");
                if (!chatActivity.socketAlive) {
                    chatActivity.showToast("服务异常");
                } else {
                    // The send time is the device clock in milliseconds since the epoch, written
                    // as a decimal string.
                    String timeSendImage = String.valueOf(Calendar.getInstance().getTimeInMillis());
                    // A fresh bean is built for each send, so no fields carry over from the
                    // previous message.
                    chatActivity.currentMessage = new MessageBean();
                    chatActivity.currentMessage.setSendUser(chatActivity.userId);
                    chatActivity.currentMessage.setReceiveUser(chatActivity.receiverId);
                    chatActivity.currentMessage.setType(11);
                    chatActivity.currentMessage.setContent(chatActivity.imagePath);
                    chatActivity.currentMessage.setTime(timeSendImage);
                    chatActivity.currentMessage.setRecever(true);
                    chatActivity.currentMessage.setIsImage("1");
                    String messageString = chatActivity.gson.toJson(chatActivity.currentMessage);
                    chatActivity.socketClient.send(messageString);
                    // The input is cleared only after send has returned; when the socket is not
                    // alive the typed text stays.
                    chatActivity.inputEdit.setText("");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable e, String s) {
        super.onFailure(e, s);
        Log.e("", s);
    }
}
