/*
 * Routes a tapped result of SearchResultActivity to a detail screen chosen by searchType. 0 opens
 * LotDetailActivity from productItems, 1 opens CollectorDetailActivity from auctionItems, and 2
 * opens ShopRoomActivity from shopItems. Each case reads, at the tapped position, the list that
 * the callback for that search type fills.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.main.activity.theme.LotDetailActivity;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener{
    final SearchResultActivity activity;
    SearchResultItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;

        switch(activity.searchType) {
            case 0:
                intent = new Intent(activity,LotDetailActivity.class);
                intent.putExtra("procode", activity.productItems.get(position).getProcode());
                intent.putExtra("proname", activity.productItems.get(position).getProname());
                break;

            case 1:
                intent = new Intent(activity,CollectorDetailActivity.class);
                // In this case "procode" carries the item's id and "id" carries its proid, while
                // the lot case puts the product code in procode.
                intent.putExtra("procode", activity.auctionItems.get(position).getId());
                intent.putExtra("proname", activity.auctionItems.get(position).getProname());
                intent.putExtra("id", activity.auctionItems.get(position).getProid());
                break;

            case 2:
                intent = new Intent(activity,ShopRoomActivity.class);
                intent.putExtra("id", activity.shopItems.get(position).getId());
                break;
        }
        activity.startActivity(intent);
    }
}
