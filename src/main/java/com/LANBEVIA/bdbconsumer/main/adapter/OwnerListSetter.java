package com.LANBEVIA.bdbconsumer.main.adapter;

import com.LANBEVIA.bdbconsumer.base.view.OnMeasureListener;

/**
 * Receives measured heights and writes them into the owner's imageSize list.
 */
class OwnerListSetter implements OnMeasureListener {
    final PhotoGridAdapter owner;

    OwnerListSetter(PhotoGridAdapter ownerlistsetter) {
        owner = ownerlistsetter;
    }

    // Stores the measured value for the given position in the owner's list
    @Override
    public void onMeasure(int position, int height) {

        // set replaces an existing entry, so the list must already hold this position.
        owner.imageSize.set(position, height);

    }

}
