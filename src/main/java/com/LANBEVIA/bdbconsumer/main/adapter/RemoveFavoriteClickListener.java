/*
 * Handles a tap on a goods cell's favorite button by showing the 移除收藏品 toast through the owning
 * GoodsAdapter's context.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.View;

import com.LANBEVIA.bdbconsumer.base.until.ToastUtil;

class RemoveFavoriteClickListener implements View.OnClickListener {
	final GoodsAdapter owner;

	RemoveFavoriteClickListener(GoodsAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ToastUtil.showToast(owner.context, "移除收藏品");
	}
}
