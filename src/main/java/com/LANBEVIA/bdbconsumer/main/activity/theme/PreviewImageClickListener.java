/*
 * Shows the tapped comment image through the shared ImagePopup, using the tapped position as an
 * index into commentImageUrls, so that list must keep the same order as the grid's items.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.view.ImagePopup;

class PreviewImageClickListener implements AdapterView.OnItemClickListener {

    final LotDetailActivity activity;

    PreviewImageClickListener(LotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ImagePopup.getInstance().show(activity, activity.commentImageUrls.get(i));
    }
}
