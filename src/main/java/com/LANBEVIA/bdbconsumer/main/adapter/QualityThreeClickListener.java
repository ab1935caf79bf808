/*
 * On click, sets a row's quality rating to "3". It repaints the three star icons to the "3"
 * pattern used in OrderDetailAdapter and writes "3" into the ListEntity tagged on star1. The tag
 * is read at click time, so the item the row shows at that moment is the one updated.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.View;

import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean1.ListEntity;

class QualityThreeClickListener implements View.OnClickListener {
    final OrderDetailAdapter adapter;
    final OrderDetailViewHolder holder;

    QualityThreeClickListener(OrderDetailAdapter adapter, OrderDetailViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.star1.setImageResource(2130837832);
        holder.star2.setImageResource(2130837800);
        holder.star3.setImageResource(2130837799);
        ListEntity child3 = (ListEntity) holder.star1.getTag();
        child3.setQualitystar("3");
    }
}
