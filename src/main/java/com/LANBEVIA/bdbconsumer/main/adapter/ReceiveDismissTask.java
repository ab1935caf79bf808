/*
 * Runs after a successful receipt confirmation: it closes the message dialog and opens
 * EvaluateActivity for the order number the adapter took from the server remark.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.app.Dialog;
import android.content.Intent;

import com.LANBEVIA.bdbconsumer.main.activity.order.EvaluateActivity;

class ReceiveDismissTask implements Runnable {
   final OrderListAdapter adapter;
   final Dialog dialog;
   final String orderNo;

   ReceiveDismissTask(final OrderListAdapter adapter
           , final Dialog dialog
           , final String orderNo)
   {
      this.adapter = adapter;
      this.dialog = dialog;
      this.orderNo = orderNo;
   }
   @Override
   public void run() {

      // Dismissed first so the message is gone before the evaluation screen starts.
      dialog.dismiss();
      //跳转评价
      Intent i = new Intent(adapter.context, EvaluateActivity.class);
      i.putExtra("orderno", orderNo);
      adapter.context.startActivity(i);
   }
}
