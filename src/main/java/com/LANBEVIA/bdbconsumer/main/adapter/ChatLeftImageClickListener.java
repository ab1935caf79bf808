/*
 * Opens the full-screen preview of the image sent by the other party at the position captured when
 * the row was bound.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.View;

class ChatLeftImageClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final int position;

    ChatLeftImageClickListener(ChatMessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        adapter.showImagePreview(position);
    }
}
