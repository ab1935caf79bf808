/*
 * Responds to a tap on a goods cell's cart button by showing the 加入购物车 toast through the owning
 * GoodsAdapter's context.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.View;

import com.LANBEVIA.bdbconsumer.base.until.ToastUtil;

class AddToCartClickListener implements View.OnClickListener {
	final GoodsAdapter owner;

	AddToCartClickListener(GoodsAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ToastUtil.showToast(owner.context, "加入购物车");
	}
}
