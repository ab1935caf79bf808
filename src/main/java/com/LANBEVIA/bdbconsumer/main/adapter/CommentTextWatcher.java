/*
 * Writes each edit of the comment box into the ListEntity stored as the box's tag. The tag is read
 * at the moment of the change, not held, so a recycled row writes to the item it currently shows.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean1.ListEntity;

/**
 * Keeps the typed comment in the order item the row currently shows (the comment box's tag).
 */
class CommentTextWatcher implements TextWatcher {
    final OrderDetailAdapter adapter;
    final OrderDetailViewHolder holder;

    CommentTextWatcher(OrderDetailAdapter adapter, OrderDetailViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * When a row is rebound, its tag must be updated before its text is set. Otherwise the new
     * item's text is written into the previous item.
     */
    @Override
    public void afterTextChanged(Editable s) {
        ((ListEntity) holder.commentInput.getTag()).setContent(s.toString());
    }
}
