/*
 * Switches between the two message tabs of the user message screen. The tapped tab is highlighted
 * and the other dimmed, then the list is refilled with thirty numbered placeholder entries and
 * given a new adapter.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.view.View;
import android.widget.ArrayAdapter;

import com.LANBEVIA.bdbconsumer.R;

class TabClickListener implements View.OnClickListener {
    final UserMesageActivity activity;

    TabClickListener(UserMesageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The shared list is emptied on every click, so switching tabs replaces entries rather
        // than appending them. For an id that matches neither tab, the list is left empty and no
        // new adapter is set.
        activity.messages.clear();
        switch (v.getId()) {
            case R.id.tab1_txt:
                activity.tab1Text.setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
                activity.tab2Text.setBackgroundColor(activity.getResources().getColor(R.color.head_color_white60));
                // Thirty entries, numbered 0 to 29.
                for (int i = 0; i < 30; ++i) {
                    activity.messages.add("这里是系统消息列表" + i);
                }
                activity.listView.setAdapter(new ArrayAdapter<String>(activity,
                        android.R.layout.simple_list_item_1, activity.messages));
                break;
            case R.id.tab2_txt:
                activity.tab1Text.setBackgroundColor(activity.getResources().getColor(R.color.head_color_white60));
                activity.tab2Text.setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
                for (int i = 0; i < 30; ++i) {
                    activity.messages.add("这里是用户消息列表" + i);
                }
                activity.listView.setAdapter(new ArrayAdapter<String>(activity,
                        android.R.layout.simple_list_item_1, activity.messages));
                break;
        }

    }
}
