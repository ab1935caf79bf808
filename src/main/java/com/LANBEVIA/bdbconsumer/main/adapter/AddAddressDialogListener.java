/*
 * Positive-button handler for the missing-address prompt: it hands the pending payment parameter
 * map to the host activity's address picker.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.DialogInterface;

import com.LANBEVIA.bdbconsumer.main.activity.order.MyOrderActivity;

import java.util.Map;

class AddAddressDialogListener implements DialogInterface.OnClickListener {
   final PayClickListener owner;
   final Map params;

   AddAddressDialogListener(final PayClickListener owner
           , final Map params)
   {
      this.owner = owner;
      this.params = params;
   }
   /**
    * The adapter's context must be a MyOrderActivity, or the cast fails with ClassCastException.
    */
   @Override
   public void onClick(DialogInterface dialog, int which) {
      ((MyOrderActivity) owner.adapter.context).startAddressSelect(params);
   }
}
