/*
 * On click, sets a row's quality rating to "1". It repaints the three star icons to the "1"
 * pattern used in OrderDetailAdapter and writes "1" into the ListEntity tagged on star1. The tag
 * is read at click time, so the item the row shows at that moment is the one updated.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.View;

import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean1.ListEntity;

class QualityOneClickListener implements View.OnClickListener {
    final OrderDetailAdapter adapter;
    final OrderDetailViewHolder holder;

    QualityOneClickListener(OrderDetailAdapter adapter, OrderDetailViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.star1.setImageResource(2130837831);
        holder.star2.setImageResource(2130837800);
        holder.star3.setImageResource(2130837798);
        ListEntity child3 = (ListEntity) holder.star1.getTag();
        child3.setQualitystar("1");
    }
}
