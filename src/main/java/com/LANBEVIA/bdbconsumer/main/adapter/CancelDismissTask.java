package com.LANBEVIA.bdbconsumer.main.adapter;

import android.app.Dialog;

import com.LANBEVIA.bdbconsumer.main.activity.function.SearchOrderActivity;
import com.LANBEVIA.bdbconsumer.main.activity.order.MyOrderActivity;

/**
 * Runs 3 s after a successful cancel. It closes the message and reloads tab 1 (待付款) in
 * whichever activity hosts the adapter.
 */
class CancelDismissTask implements Runnable {
   final OrderListAdapter adapter;
   final Dialog dialog;

   CancelDismissTask(final OrderListAdapter adapter
           , final Dialog dialog)
   {
      this.adapter = adapter;
      this.dialog = dialog;
   }
   @Override
   public void run() {
      dialog.dismiss();
      if (adapter.context instanceof SearchOrderActivity) {
         ((SearchOrderActivity) adapter.context).loadOrders(1);
      } else if (adapter.context instanceof MyOrderActivity) {
         ((MyOrderActivity) adapter.context).loadOrders(1);
      }
   }
}
