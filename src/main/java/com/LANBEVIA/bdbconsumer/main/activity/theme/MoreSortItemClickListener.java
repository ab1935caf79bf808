/*
 * Opens a list screen for the category tapped in the sort grid, with moreType choosing the target
 * screen.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.SortBean;
import com.LANBEVIA.bdbconsumer.main.activity.function.GoodesListActivity;

class MoreSortItemClickListener implements AdapterView.OnItemClickListener {
    final MoreSortActivity activity;

    MoreSortItemClickListener(MoreSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = null;
        // position indexes sortBean's data, which is the list the grid's adapter is built from.
        SortBean sb = activity.sortBean.getData().get(position);
        // For "0", AuctionDetailFromSortActivity gets the id parsed to an Integer as category and
        // the class name as fcCode. For "1", GoodesListActivity gets the id as a String.
        if ("0".equals(activity.moreType)) {
            i = new Intent(activity, AuctionDetailFromSortActivity.class);
            i.putExtra("category", Integer.valueOf(sb.getId()));
            i.putExtra("fcCode", sb.getClsname());
        } else if ("1".equals(activity.moreType)) {
            i = new Intent(activity, GoodesListActivity.class);
            i.putExtra("category", sb.getId());
        }
        activity.startActivity(i);
    }
}
