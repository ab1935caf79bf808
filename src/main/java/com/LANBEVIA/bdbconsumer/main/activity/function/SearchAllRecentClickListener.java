/*
 * Tapping a hot-search entry puts its query string into keyword and the search field, then starts
 * a search for the currently chosen kind.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.view.View;
import android.widget.AdapterView;

class SearchAllRecentClickListener implements AdapterView.OnItemClickListener {
    final SearchAllActivity activity;
    SearchAllRecentClickListener(SearchAllActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads hotBean's data at the tapped position, the same list SearchAllResultCallback gives
        // to SearchHistoryAdapter.
        activity.keyword = activity.hotBean.getData().get(position).getQuerystr();
        activity.searchInput.setText(activity.keyword);
        activity.startSearch(activity.kind);
    }
}
