/*
 * Stores the bank number of the tapped row in ForCashActivity.bankNo. The row position indexes
 * bankListBean's list, so that list must match the rows' order.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.BankBean;

class BankItemClickListener implements AdapterView.OnItemClickListener{
	final ForCashActivity activity;

	BankItemClickListener(ForCashActivity forcashactivity) {
		this.activity = forcashactivity;
	}
	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		this.activity.bankNo=this.activity.bankListBean.getList().get(i).getBankno();
	}
}
