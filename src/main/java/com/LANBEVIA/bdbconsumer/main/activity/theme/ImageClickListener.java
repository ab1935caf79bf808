/*
 * Handles a tap on an item in one of the lot screen's image lists by showing the matching entry of
 * activity.images in the popup from ImagePopup.getInstance(), with the activity as its host.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.view.ImagePopup;

/**
 * Opens the tapped image in a popup; position must index images.
 */
class ImageClickListener implements AdapterView.OnItemClickListener {
    final LotDetailFromMyActivity activity;

    ImageClickListener(LotDetailFromMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        ImagePopup.getInstance().show(activity, activity.images.get(position));
    }
}
