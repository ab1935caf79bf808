/*
 * Binds FriendListBean items into letter-indexed rows, using getText as the name and getIconCls as
 * the image URL. updateListView swaps the list and redraws.
 */
package com.LANBEVIA.bdbconsumer.base.view.charSort;

import android.content.Context;

import com.LANBEVIA.bdbconsumer.base.entity.FriendListBean;

import java.util.List;

/**
 * Friend list indexed by the pinyin initial of each friend's name.
 */
public class SortAdapter extends LetterIndexAdapter<FriendListBean> {

    public SortAdapter(Context context, List<FriendListBean> list) {
        super(context, list);
    }

    @Override
    String getName(FriendListBean item) {
        return item.getText();
    }

    @Override
    String getImageUrl(FriendListBean item) {
        return item.getIconCls();
    }

    /**
     * The new list should already be sorted by letter so that each section title appears only
     * once.
     */
    public void updateListView(List<FriendListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
