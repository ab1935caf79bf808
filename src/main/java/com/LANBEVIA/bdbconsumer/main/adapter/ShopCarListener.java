/*
 * Callbacks that the cart adapter's click listeners invoke. countDiff is +1 or -1 from the add and
 * reduce buttons, and for product rows position is the group position.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import com.LANBEVIA.bdbconsumer.base.entity.ShopCarBean;

public interface ShopCarListener {
    void onChoiceChange(ShopCarBean bean, boolean forGroup, int position, boolean checked);

    void onCountChange(ShopCarBean bean, int position, int countDiff);

    void onChildCheck(ShopCarBean bean, int position);

    void onEditGroup(int position);

    void onShopClick(String sid);

    void onProductClick(String pid);
}
