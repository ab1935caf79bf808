/*
 * Handles one page of chat history for ChatActivity. On status "0" it parses data.data with Gson
 * and takes the receiver's avatar URL and nickname from data.receiveuser. It then reverses the
 * page into messageHistory, puts it ahead of messages, and builds or refreshes the chat adapter.
 * An empty page steps pageIndex back by one and shows a toast, and other statuses show the reply's
 * msg.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.ChatMessageAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class MessageRecordCallback extends JsonResponseCallback {
    final ChatActivity chatActivity;

    MessageRecordCallback(ChatActivity chatActivity, Context context) {
        super(context);
        this.chatActivity = chatActivity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        Gson gson = new Gson();
        try {
            if ("0".equals(response.getString("status"))) {
                JSONObject data = response.getJSONObject("data");
                // The parse target is currentMessage's own class, so currentMessage must be
                // non-null before the first reply arrives.
                chatActivity.currentMessage = gson.fromJson(data.getString("data"), chatActivity
                        .currentMessage.getClass());
                chatActivity.avatarUrl = data.getJSONObject("receiveuser").getString("imgurl");
                chatActivity.receiverNickname = data.getJSONObject("receiveuser").getString("nickname");
                if (chatActivity.currentMessage.getResult().size() > 0) {
                    chatActivity.messageHistory.clear();
                    // The page is copied in reverse, so a page listed as m3, m2, m1 becomes m1,
                    // m2, m3 in messageHistory before it joins the top of the list.
                    for (int index = chatActivity.currentMessage.getResult().size() - 1; index >= 0; index --) {
                        chatActivity.messageHistory.add(chatActivity.currentMessage.getResult().get(index));
                    }
                    // Page 1 replaces everything already shown; later pages keep the existing
                    // messages and insert the older ones in front of them.
                    if (chatActivity.pageIndex == 1) {
                        chatActivity.messages.clear();
                    }
                    chatActivity.messages.addAll(0, chatActivity.messageHistory);
                    // On the first build the list jumps to its end; on later pages
                    // setSelection(messageHistory.size()) keeps the previous first row in view, so
                    // after 10 rows are prepended that row is at position 10.
                    if (chatActivity.chatAdapter == null) {
                        chatActivity.chatAdapter = new ChatMessageAdapter(chatActivity, chatActivity
                                .messages, chatActivity.userId, chatActivity.avatarUrl);
                        chatActivity.chatListView.setAdapter(chatActivity.chatAdapter);
                        chatActivity.chatListView.setSelection(chatActivity.messages.size());
                    } else {
                        chatActivity.chatAdapter.notifyDataSetChanged();
                        chatActivity.chatListView.setSelection(chatActivity.messageHistory.size());
                    }
                } else {
                    // Undoes the increment made before the request, so the next scroll to the top
                    // retries the same page.
                    chatActivity.pageIndex = chatActivity.pageIndex - 1;
                    chatActivity.showToast("没有记录了");
                }
            } else {
                chatActivity.showToast(response.getString("msg"));
            }
        } catch (JSONException e) {
            // A parse error is only printed: no toast is shown and pageIndex keeps its raised
            // value.
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable e, String s) {
        super.onFailure(e, s);
        chatActivity.showToast("获取消息记录失败");
    }
}
