package com.LANBEVIA.bdbconsumer.main.adapter;

import android.app.Dialog;

import com.LANBEVIA.bdbconsumer.main.activity.function.SearchOrderActivity;
import com.LANBEVIA.bdbconsumer.main.activity.order.MyOrderActivity;

/**
 * Runs 2.5 s after a successful remind. It closes the message and reloads tab 2 (待发货) in
 * whichever activity hosts the adapter.
 */
class RemindDismissTask implements Runnable {
   final OrderListAdapter adapter;
   final Dialog dialog;

   RemindDismissTask(final OrderListAdapter adapter, final Dialog dialog)
   {
      this.adapter = adapter;
      this.dialog = dialog;
   }
   @Override
   public void run() {

      dialog.dismiss();
      if (adapter.context instanceof SearchOrderActivity) {
         ((SearchOrderActivity) adapter.context).loadOrders(2);
      } else if (adapter.context instanceof MyOrderActivity) {
         ((MyOrderActivity) adapter.context).loadOrders(2);
      }
   }
}
