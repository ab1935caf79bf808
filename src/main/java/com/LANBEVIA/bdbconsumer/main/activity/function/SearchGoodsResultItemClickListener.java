/*
 * Opens details for a tapped search result in SearchGoodesActivity. Kind "yy" opens
 * OneDolarItemActivity with the tab label at that position. Other kinds open AuctionDetailActivity
 * with the query string of the goodes entry at that position.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.main.activity.oneDollar.OneDolarItemActivity;
import com.LANBEVIA.bdbconsumer.main.activity.theme.AuctionDetailActivity;

class SearchGoodsResultItemClickListener implements AdapterView.OnItemClickListener{
    final SearchGoodesActivity activity;
    SearchGoodsResultItemClickListener(SearchGoodesActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if("yy".equals(activity.kind)){
            //一元拍
            Intent intent = new Intent(activity, OneDolarItemActivity.class);
            intent.putExtra("word", activity.tabNames[position]);
            activity.startActivity(intent);
        }else{
            //客拍
            Intent intent = new Intent(activity, AuctionDetailActivity.class);
            // Reads from goodes, the list SearchGoodsFilterCallback binds to listView for replies
            // that are not suggestions.
            intent.putExtra("word", activity.goodes.get(position).getQuerystr());
            activity.startActivity(intent);
        }

    }
}
