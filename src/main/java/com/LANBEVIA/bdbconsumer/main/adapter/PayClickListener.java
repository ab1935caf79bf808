/*
 * Handles a click on the button it is attached to by building payment parameters from the order.
 * It then either starts payment through PayManager or, when the order has no shipping address,
 * first asks the user to add one. Choosing 确定 in that prompt passes the same parameter map on to
 * the address picker.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean;
import com.LANBEVIA.bdbconsumer.base.until.PayManager;

import java.util.HashMap;
import java.util.Map;

class PayClickListener implements View.OnClickListener {
   final OrderListAdapter adapter;
   final OrderDetailBean.ListEntity order;
   final String orderNo;
   final ViewGroup parent;

   PayClickListener(final OrderListAdapter adapter
           ,final OrderDetailBean.ListEntity order
           ,final String orderNo
           ,final ViewGroup parent)
   {
      this.adapter = adapter;
      this.order = order;
      this.orderNo = orderNo;
      this.parent = parent;
   }
   @Override
   public void onClick(View v) {
      Map<String, String> map = new HashMap<String, String>();
      map.put("token", adapter.preferences.getString("token",""));
      map.put("orderids", order.getOrderid());
      map.put("money", order.getOrdermoney());
      map.put("orderno", orderNo);
      // An address id that is null, empty or "0" counts as missing.
      if (adapter.isNullOrEmpty(order.getAddressid())
              ||"0".equals(order.getAddressid()) ) {

         AlertDialog.Builder ab = new AlertDialog.Builder(parent.getContext(), AlertDialog.THEME_HOLO_LIGHT);
         ab.setTitle("提示");
         ab.setMessage("该订单没有收货地址，是否马上添加");
         ab.setPositiveButton("确定", new AddAddressDialogListener(this,map)).setNegativeButton("取消", new CancelDialogListener(this));
         AlertDialog alert = ab.create();
         alert.show();
      } else {
         // The adapter is the callback, so the payment result arrives in onOrderResult.
         PayManager.create().pay(map, adapter.callback,parent.getContext(),"3");

      }
   }
}
