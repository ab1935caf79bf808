/*
 * Opens PostInfoActivity for an order row, passing the order number under the key tradeno.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean;
import com.LANBEVIA.bdbconsumer.main.activity.order.PostInfoActivity;

class PostInfoClickListener implements View.OnClickListener {
   final OrderListAdapter adapter;
   final ViewGroup parent;
   final OrderDetailBean.ListEntity order;

   PostInfoClickListener(final OrderListAdapter adapter,
                         final ViewGroup parent
            ,final OrderDetailBean.ListEntity order)
   {
       this.adapter = adapter;
       this.parent = parent;
       this.order = order;
   }
   @Override
   public void onClick(View v) {

      Intent i = new Intent(parent.getContext(), PostInfoActivity.class);
      // The number is read from the order entity held by this listener, so it matches the row that
      // was bound when the listener was made.
      i.putExtra("tradeno", order.getOrderno());
      parent.getContext().startActivity(i);
   }
}
