/*
 * Opens ChatActivity from an order row's chat icon, passing the shop name as nickname and the
 * order's touserid as username.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean;
import com.LANBEVIA.bdbconsumer.main.activity.friend.ChatActivity;

class ChatClickListener implements View.OnClickListener {
   final OrderListAdapter adapter;
   final ViewGroup parent;
   final OrderDetailBean.ListEntity order;

   /**
    * The parent ViewGroup supplies the context used to build and start the intent.
    */
   ChatClickListener(final OrderListAdapter adapter
           , ViewGroup parent
           , OrderDetailBean.ListEntity order)
   {
      this.adapter = adapter;
      this.parent = parent;
      this.order = order;
   }
   @Override
   public void onClick(View v) {
//                       跳转聊天
      Intent i = new Intent(parent.getContext(), ChatActivity.class);
      i.putExtra("nickname", order.getShopname());
      i.putExtra("username", order.getTouserid());
      parent.getContext().startActivity(i);
   }
}
