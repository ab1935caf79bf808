/*
 * Empties the message fragment's list and reloads its records when the clear control is tapped.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import android.view.View;

class MessageClearClickListener implements View.OnClickListener
{
    final MessageFragment fragment;

    MessageClearClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.messages.clear();
        fragment.loadRecords();
    }
}
