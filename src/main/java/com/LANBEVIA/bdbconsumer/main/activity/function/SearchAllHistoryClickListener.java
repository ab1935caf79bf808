/*
 * When a history entry is tapped, copies its query string into the activity's keyword and search
 * box, then searches again with the current kind.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.view.View;
import android.widget.AdapterView;

class SearchAllHistoryClickListener implements AdapterView.OnItemClickListener {

    final SearchAllActivity activity;
    SearchAllHistoryClickListener(SearchAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes historyBean's data, the list SearchAllSuggestCallback hands to
        // HistoryAdapter.
        activity.keyword = activity.historyBean.getData().get(position).getQuerystr();
        activity.searchInput.setText(activity.keyword);
        activity.startSearch(activity.kind);
    }
}
