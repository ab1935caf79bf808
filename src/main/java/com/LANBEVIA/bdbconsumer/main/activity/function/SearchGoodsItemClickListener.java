/*
 * Opens a detail screen for a tapped tab in SearchGoodesActivity. Kind "yy" goes to
 * OneDolarItemActivity and every other kind goes to AuctionDetailActivity. Both receive the tapped
 * tab label as the "word" extra.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.main.activity.oneDollar.OneDolarItemActivity;
import com.LANBEVIA.bdbconsumer.main.activity.theme.AuctionDetailActivity;

class SearchGoodsItemClickListener implements AdapterView.OnItemClickListener{
    final SearchGoodesActivity activity;
    SearchGoodsItemClickListener(SearchGoodesActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if("yy".equals(activity.kind)){
            //一元拍
            Intent intent = new Intent(activity, OneDolarItemActivity.class);
            // tabNames[0] is the all-items label set by SearchGoodsFilterCallback, so tapping the
            // first cell sends that label as the word.
            intent.putExtra("word", activity.tabNames[position]);
            activity.startActivity(intent);
        }else{
            //客拍
            Intent intent = new Intent(activity, AuctionDetailActivity.class);
            intent.putExtra("word", activity.tabNames[position]);
            activity.startActivity(intent);
        }
    }
}
