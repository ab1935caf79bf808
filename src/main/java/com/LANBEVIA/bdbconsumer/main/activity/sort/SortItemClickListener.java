/*
 * Handles taps in EmeraldMainActivity's subcategory list by opening a screen for the tapped entry
 * of sortBean's data, indexed by position. The 翡翠 category opens EmeraldTableActivity with the
 * subcategory id, its name as type and the parent classId as firstId, which are the extras that
 * activity's onCreate reads. Otherwise, product mode opens a product list and auction mode an
 * auction screen, each with the parent id, the entry's name and issort true.
 */
package com.LANBEVIA.bdbconsumer.main.activity.sort;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.SortBean;
import com.LANBEVIA.bdbconsumer.main.activity.function.GoodesListSortActivity;
import com.LANBEVIA.bdbconsumer.main.activity.theme.AuctionDetailActivity;

class SortItemClickListener implements AdapterView.OnItemClickListener {
    final EmeraldMainActivity mainActivity;
    
    SortItemClickListener(final EmeraldMainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2)
    {
        // The category name is checked before the mode, so in the 翡翠 category the selected tab
        // does not matter here.
        if ("翡翠".equals(this.mainActivity.className)) {
            final Intent intent = new Intent(this.mainActivity, EmeraldTableActivity.class);
            intent.putExtra("classfyId", this.mainActivity.sortBean.getData().get(n).getId());
            intent.putExtra("type", this.mainActivity.sortBean.getData().get(n).getClsname());
            intent.putExtra("firstId", this.mainActivity.classId);
            this.mainActivity.startActivity(intent);
        }
        else if (this.mainActivity.isProductMode) {
            final Intent intent2 = new Intent(this.mainActivity, GoodesListSortActivity.class);
            intent2.putExtra("category", this.mainActivity.sortBean.getData().get(n).getId());
            intent2.putExtra("type", this.mainActivity.sortBean.getData().get(n).getClsname());
            intent2.putExtra("issort", true);
            intent2.putExtra("firstId", this.mainActivity.classId);
            this.mainActivity.startActivity(intent2);
        }
        else {
            final Intent intent3 = new Intent(this.mainActivity, AuctionDetailActivity.class);
            // The auction screen gets category as an Integer parsed from the id and the name under
            // fcCode, while the product branch passes the id string.
            intent3.putExtra("category", Integer.valueOf(this.mainActivity.sortBean.getData().get(n).getId()));
            intent3.putExtra("fcCode", this.mainActivity.sortBean.getData().get(n).getClsname());
            intent3.putExtra("firstId", this.mainActivity.classId);
            intent3.putExtra("issort", true);
            this.mainActivity.startActivity(intent3);
        }
    }
}
