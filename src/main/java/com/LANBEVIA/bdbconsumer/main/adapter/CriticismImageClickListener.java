/*
 * Opens ImagePopup for the tapped image of one review. The grid position indexes the review's own
 * image list, which matches the grid because CriticismImageAdapter is built from that same list.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.CriticismBean;
import com.LANBEVIA.bdbconsumer.base.view.ImagePopup;

class CriticismImageClickListener implements AdapterView.OnItemClickListener {
    final CriticismAdapter adapter;
    final CriticismBean criticism;

    CriticismImageClickListener(CriticismAdapter adapter, CriticismBean criticism) {
        this.adapter = adapter;
        this.criticism = criticism;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = criticism.getImgurls().get(position);
        // The context comes from the adapter's weak reference and is null if it has been
        // collected.
        ImagePopup.getInstance().show(adapter.contextRef.get(), path);
    }
}
