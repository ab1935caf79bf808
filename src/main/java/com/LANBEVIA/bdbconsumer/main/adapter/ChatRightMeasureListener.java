/*
 * Stores the measured size of the user's own chat photo in the same shared `measureSize` point as
 * the left listener.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import com.LANBEVIA.bdbconsumer.base.view.OnMeasureListener;

class ChatRightMeasureListener implements OnMeasureListener {
    final ChatMessageAdapter adapter;

    ChatRightMeasureListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onMeasure(int width, int height) {
        adapter.measureSize.set(width, height);
    }
}
