/*
 * Confirm-receipt handler: it builds the request parameters and asks PayManager to show its
 * password dialog, with the adapter as callback so the outcome returns to onOrderResult.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.LANBEVIA.bdbconsumer.base.until.PayManager;

import java.util.HashMap;
import java.util.Map;

class ConfirmReceiveClickListener implements View.OnClickListener {
   final OrderListAdapter adapter;
   final String orderNo;
   final ViewGroup parent;
   final OrderItemViewHolder holder;

   ConfirmReceiveClickListener(final OrderListAdapter adapter
            ,final String orderNo
            ,final ViewGroup parent
            , final OrderItemViewHolder holder)
   {
      this.adapter = adapter;
      this.orderNo = orderNo;
      this.parent = parent;
      this.holder = holder;
   }

   @Override
   public void onClick(View v) {
       /*
             确认收货，接口+评价
       * */

      Map<String, String> map = new HashMap<String, String>();
      // The token comes from the user_info preferences, and a missing token is sent as an empty
      // string.
      map.put("token", adapter.preferences.getString("token",""));
      map.put("orderno", orderNo);
      map.put("receivetype", "1");

      // The row's confirm button is passed along with the string "3" and the list's context.
      PayManager.create().showPasswordDialog(map, adapter.callback, parent.getContext(), "3", holder.confirmReceiveButton);
   }
}
