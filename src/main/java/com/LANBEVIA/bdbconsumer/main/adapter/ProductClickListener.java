package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.View;

import com.LANBEVIA.bdbconsumer.base.entity.ShopCarBean;

/**
 * Description:商品点击监听器
 */
class ProductClickListener implements View.OnClickListener {
    /**
     * Adapter supplying the listener.
     */
    final ShopCarAdapter adapter;
    final ShopCarBean bean;

    ProductClickListener(ShopCarAdapter adapter, ShopCarBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Passes only the product id.
        adapter.listener.onProductClick(bean.getProid());
    }
}
