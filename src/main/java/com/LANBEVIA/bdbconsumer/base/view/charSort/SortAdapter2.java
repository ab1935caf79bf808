/*
 * Binds FoucsShopBean items into letter-indexed rows, taking the name from getShopname and the
 * image URL from getShopimg.
 */
package com.LANBEVIA.bdbconsumer.base.view.charSort;

import android.content.Context;

import com.LANBEVIA.bdbconsumer.base.entity.FoucsShopBean;

import java.util.List;

/**
 * Focused-shop list indexed by the pinyin initial of each shop's name.
 */
public class SortAdapter2 extends LetterIndexAdapter<FoucsShopBean> {

    public SortAdapter2(Context context, List<FoucsShopBean> list) {
        super(context, list);
    }

    @Override
    String getName(FoucsShopBean item) {
        return item.getShopname();
    }

    @Override
    String getImageUrl(FoucsShopBean item) {
        return item.getShopimg();
    }
}
