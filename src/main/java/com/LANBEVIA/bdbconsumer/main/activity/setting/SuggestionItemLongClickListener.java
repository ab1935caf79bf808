/*
 * Long-press handler for the picture grid: any cell except "add" opens confirmDeletePicture for
 * its position.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.view.View;
import android.widget.AdapterView;

/**
* 图片项长按监听
*/
class SuggestionItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SuggestionActivity activity;

    SuggestionItemLongClickListener(SuggestionActivity activity)
    {
        this.activity = activity;
    };

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        String label = activity.pictureItems.get(position);
        // 执行长按操作
        if (!label.equals("add")) {
            activity.confirmDeletePicture(position);
        }
        // Returning false leaves the long press unconsumed, so a normal click may still follow; on
        // a picture cell that click does nothing.
        return false;
    }
}
