/*
 * Stores the measured size of the other party's chat photo in the adapter's shared `measureSize`
 * point.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import com.LANBEVIA.bdbconsumer.base.view.OnMeasureListener;

class ChatLeftMeasureListener implements OnMeasureListener {
    final ChatMessageAdapter adapter;

    ChatLeftMeasureListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onMeasure(int width, int height) {
        adapter.measureSize.set(width, height);
    }
}
