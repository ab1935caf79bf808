/*
 * Handles a choice in the kind popup. It updates the arrow icon and tab label, stores the chosen
 * position as kind, closes the popup, and searches again with the text now in the search field.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.view.View;
import android.widget.AdapterView;

class SearchAllSortItemClickListener implements AdapterView.OnItemClickListener {
    final SearchAllActivity activity;
    SearchAllSortItemClickListener(SearchAllActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.arrowIcon.setImageResource(2130838154);
        activity.tabView.setText(activity.tabNames[position]);
        // kind is the raw list position, so tabNames needs an entry for every row the popup shows.
        activity.kind = position;
        activity.popup.dismiss();
        activity.keyword = activity.searchInput.getText().toString();
        activity.startSearch(activity.kind);
    }
}
