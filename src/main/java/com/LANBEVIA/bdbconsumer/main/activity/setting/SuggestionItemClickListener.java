/*
 * Tap handler for the feedback picture grid, which reads the label at the tapped position from
 * pictureItems. Only the "add" cell reacts, by calling addPicture(null); taps on existing pictures
 * are ignored.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.view.View;
import android.widget.AdapterView;

/**
* 图片项单击监听
*/
class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    final SuggestionActivity activity;

    SuggestionItemClickListener(SuggestionActivity activity)
    {
        this.activity = activity;
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String label = activity.pictureItems.get(position);
        // 执行添加操作
        if (label.equals("add")) {
            activity.addPicture(null);
        }
    }
}
