/*
 * Handles a message-search response for MessageFragment. The loading dialog is dismissed first.
 * Then, on status "0", the parsed rows are added to the shared messages list; when nothing
 * matches, sendButton is shown with a notice offering to return to all messages. Whatever the
 * outcome, the finally block binds or refreshes the adapter over fragment.messages, creating it on
 * first use, so listView reflects the list's current contents.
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

class MessageSearchCallback extends JsonResponseCallback
{
    final MessageFragment fragment;

    MessageSearchCallback(MessageFragment fragment, Context context)
    {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response)
    {
        super.onSuccess(response);
        Log.e("", response.toString());
        Gson gson = new Gson();
        // The dialog is dismissed before parsing, so it closes even if the status read throws.
        if (this.fragment.loadingDialog != null)
        {
            this.fragment.loadingDialog.dismiss();
        }
        try
        {
            if ("0".equals(response.getString("status")))
            {
                // query must already hold an instance, because its runtime class selects the Gson
                // target type.
                this.fragment.query = gson.fromJson(response.toString(), this.fragment.query.getClass());
                if (this.fragment.query.getData() != null)
                {

                    // Zero results and null data both lead to the same notice on sendButton.
                    if (this.fragment.query.getData().size() == 0)
                    {
                        this.fragment.sendButton.setVisibility(View.VISIBLE);
                        this.fragment.sendButton.setText("没有查到相关消息,返回全部消息");
                    } else {
                        this.fragment.messages.addAll(this.fragment.query.getData());
                        this.fragment.sendButton.setVisibility(View.GONE);
                    }
                }
                else
                {
                    this.fragment.sendButton.setVisibility(View.VISIBLE);
                    this.fragment.sendButton.setText("没有查到相关消息,返回全部消息");
                }
            }
            else
            {
                fragment.showTip(this.fragment.container, response.getString("msg"));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            fragment.showTip(this.fragment.container, e.toString());
        }
        finally
        {
            // Because this is in finally, it runs after a success, a non-zero status or a JSON
            // error alike.
            if (this.fragment.adapter == null) {
                this.fragment.adapter = new MessageAdapter(this.fragment.getActivity(), this.fragment.messages);
                this.fragment.listView.setAdapter(this.fragment.adapter);
            } else {
                this.fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        if (this.fragment.loadingDialog != null) {
            this.fragment.loadingDialog.dismiss();
        }
        // On failure the dialog is dismissed first, then the message passed in is shown as a tip.
        fragment.showTip(this.fragment.container, message.toString());
    }
}
