/*
 * Handles the full message-list response for a MessageFragment. On status "0" it parses the
 * response into the runtime type of the query field and empties the shared messages list. It then
 * either fills the list from the response data or shows sendButton as a no-records notice when the
 * data is null or empty. The adapter is built over fragment.messages on the first non-empty result
 * and bound to listView; later results reuse it. Errors show a tip on the container, and the
 * loading dialog is dismissed on every path.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.MessageAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表
 */
class MessageListCallback extends JsonResponseCallback {
    final MessageFragment fragment;

    MessageListCallback(MessageFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        Gson gson = new Gson();
        try {
            if ("0".equals(response.getString("status"))) {
                this.fragment.query = gson.fromJson(response.toString(), this.fragment.query.getClass());
                // Clearing first makes each response replace the list rather than extend it.
                // Notifying straight away drops stale rows from the view even when the new data
                // turns out empty.
                this.fragment.messages.clear();
                if (this.fragment.adapter != null) {
                    this.fragment.adapter.notifyDataSetChanged();
                }
                if (this.fragment.query.getData() != null) {

                    // Empty data and null data end in the same visible no-records notice on
                    // sendButton.
                    if (this.fragment.query.getData().size() == 0) {
                        this.fragment.sendButton.setVisibility(View.VISIBLE);
                        this.fragment.sendButton.setText("没有消息记录");
                    } else {
                        this.fragment.messages.addAll(this.fragment.query.getData());
                        this.fragment.sendButton.setVisibility(View.GONE);
                        // The first response with rows creates and binds the adapter; later ones
                        // only call notifyDataSetChanged on it.
                        if (this.fragment.adapter == null) {
                            this.fragment.adapter = new MessageAdapter(this.fragment.getActivity(), this.fragment.messages);
                            this.fragment.listView.setAdapter(this.fragment.adapter);
                        } else {
                            this.fragment.adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    this.fragment.sendButton.setText("没有消息记录");
                    this.fragment.sendButton.setVisibility(View.VISIBLE);
                }
            } else {
                fragment.showTip(this.fragment.container, response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.showTip(this.fragment.container, e.toString());
        } finally {
            if (this.fragment.loadingDialog != null) {
                this.fragment.loadingDialog.dismiss();
            }
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        if (this.fragment.loadingDialog != null) {
            this.fragment.loadingDialog.dismiss();
        }
        // On failure the tip text comes from a string resource rather than from the message passed
        // in.
        fragment.showTip(this.fragment.container, this.fragment.getResources().getString(2131624213));
    }
}
