/*
 * Relays a tap on a carousel page to the adapter's callback, folding the pager's raw position into
 * a URL index; with 3 URLs, position 7 reports index 1.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.view.View;

class CycleItemClickListener implements View.OnClickListener {
    final CyclePagerAdapter adapter;
    final int position;

    CycleItemClickListener(CyclePagerAdapter cyclepageradapter, int i) {
        adapter = cyclepageradapter;
        position = i;
    }

    public void onClick(View view) {
        adapter.callback.onItemClick(position % adapter.imageUrls.size(), view);
    }
}
