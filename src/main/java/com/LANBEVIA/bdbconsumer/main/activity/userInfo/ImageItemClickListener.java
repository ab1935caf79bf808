/*
 * On a grid item tap, stores the tapped view as bottomView and that item's dataList entry as
 * currentFolder on the activity; nothing else happens here.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.view.View;
import android.widget.AdapterView;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final ShowImageActivity activity;

    ImageItemClickListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.bottomView = view;
        activity.currentFolder = activity.dataList.get(position);
    }
}
