/*
 * Opens EvaluateActivity for the row's order number when the evaluate button is tapped, starting
 * it from the list view's context.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.LANBEVIA.bdbconsumer.main.activity.order.EvaluateActivity;

class EvaluateClickListener implements View.OnClickListener {
   final OrderListAdapter adapter;
   final ViewGroup parent;
   final String orderNo;

   EvaluateClickListener(final OrderListAdapter adapter,final ViewGroup parent
            ,final String orderNo)
   {
       this.adapter = adapter;
       this.parent = parent;
       this.orderNo = orderNo;
   }
   @Override
   public void onClick(View v) {

      Intent i = new Intent(parent.getContext(), EvaluateActivity.class);
      // The order number is the only extra the evaluation screen receives from this button.
      i.putExtra("orderno", orderNo);
               /*
               * 跳转评价
               * */
      parent.getContext().startActivity(i);
   }
}
