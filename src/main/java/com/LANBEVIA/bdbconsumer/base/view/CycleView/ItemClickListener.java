/*
 * Passes a page click to the adapter's listener with the URL at position - 1 (the shown real
 * page), the stored position and the view.
 */
package com.LANBEVIA.bdbconsumer.base.view.CycleView;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final BannerAdapter adapter;

    ItemClickListener(BannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.clickListener.onPageClick(adapter.urls.get(adapter.position - 1), adapter.position, v);
    }
}
