/*
 * Shows the adapter's shared loading dialog, then calls PayManager.cancelOrder with the token,
 * order number and order money. onOrderResult dismisses that dialog when any result returns.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.View;

import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean;
import com.LANBEVIA.bdbconsumer.base.until.PayManager;

import java.util.HashMap;
import java.util.Map;

class PayOrderClickListener implements View.OnClickListener {
   final OrderListAdapter adapter;
   final String orderNo;
   final OrderDetailBean.ListEntity order;

   PayOrderClickListener(final OrderListAdapter adapter
       , final String orderNo
       , final OrderDetailBean.ListEntity order)
   {
       this.adapter = adapter;
       this.orderNo = orderNo;
       this.order = order;
   }

   @Override
   public void onClick(View v) {
      Map<String, String> map = new HashMap<String, String>();
      map.put("token", adapter.preferences.getString("token",""));
      map.put("orderno", orderNo);
      map.put("ordermoney", order.getOrdermoney());
      // Shown before the request so the dialog is up while it runs; it is closed at the start of
      // onOrderResult.
      adapter.dialog.show();

      PayManager.create().cancelOrder(map, adapter.callback);
   }
}
