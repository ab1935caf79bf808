/*
 * Click handler for the apply-return button. When the order has no delay days it opens
 * ApplyBDBActivity with the order number, the first item's id and the shop id; otherwise it only
 * shows a toast.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean;
import com.LANBEVIA.bdbconsumer.base.until.ToastUtil;
import com.LANBEVIA.bdbconsumer.main.activity.order.ApplyBDBActivity;

class ApplyRefundClickListener implements View.OnClickListener {
   final OrderListAdapter adapter;
   final OrderDetailBean.ListEntity order;
   final ViewGroup parent;
   final String orderNo;

   ApplyRefundClickListener(final OrderListAdapter adapter
            ,final OrderDetailBean.ListEntity order
            ,final ViewGroup parent
            ,final String orderNo)
   {
      this.adapter = adapter;
      this.order = order;
      this.parent = parent;
      this.orderNo = orderNo;
   }
   @Override
   public void onClick(View v) {
       /* 存在延收与申请退货冲突情况
       * */
      if (order.getDelaydays() == 0) {
         Intent i = new Intent(parent.getContext(), ApplyBDBActivity.class);
         i.putExtra("orderno", orderNo);
         // Only the first entry of the item list supplies itemid, and an order whose item list is
         // empty throws here.
         String orderitemid = order.getItemlist().get(0).getOrderitemid();
         i.putExtra("itemid", orderitemid);
         i.putExtra("shopid", order.getShopid());
         parent.getContext().startActivity(i);
      } else {
         // Any non-zero delay count blocks the return screen.
         ToastUtil.showToast(parent.getContext(), "你已申请退货，请等待商家确认");
      }

   }
}
