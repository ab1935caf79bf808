/*
 * Delay-receipt handler: it sends the token, the order number and a fixed delay of 3 days to
 * PayManager's delay dialog, with the adapter as callback.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.LANBEVIA.bdbconsumer.base.until.PayManager;

import java.util.HashMap;
import java.util.Map;

class DelayReceiveClickListener implements View.OnClickListener {
   final OrderListAdapter adapter;
   final String orderNo;
   final ViewGroup parent;

   DelayReceiveClickListener(final OrderListAdapter adapter
           ,final String orderNo
           ,final ViewGroup parent)
   {
      this.adapter = adapter;
      this.orderNo = orderNo;
      this.parent = parent;
   }
   @Override
   public void onClick(View v) {
       /*
       delay延收，仅延收规定天数3。
        * */
      Map<String, String> delayMap = new HashMap<>();
      delayMap.put("token", adapter.preferences.getString("token",""));
      delayMap.put("orderno", orderNo);
      // The delay length is fixed here, so the user cannot choose another number of days.
      delayMap.put("days", "3");

      PayManager.create().showDelayReceiptDialog(delayMap,adapter.callback,parent.getContext());
   }
}
