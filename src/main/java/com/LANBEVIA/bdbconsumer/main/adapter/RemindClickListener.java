/*
 * Sends a remind-to-ship request for one order through PayManager, with the stored token, the
 * order number and the adapter as callback.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.View;

import com.LANBEVIA.bdbconsumer.base.until.PayManager;

import java.util.HashMap;
import java.util.Map;

class RemindClickListener implements View.OnClickListener {
   final OrderListAdapter adapter;
   final String orderNo;

   RemindClickListener(final OrderListAdapter adapter
           ,final String orderNo)
   {
      this.adapter = adapter;
      this.orderNo = orderNo;
   }
   @Override
   public void onClick(View v) {
//                       提醒发货
      Map<String, String> remindMap = new HashMap<>();
      // An absent token is sent as an empty string.
      remindMap.put("token", adapter.preferences.getString("token",""));
      remindMap.put("orderno", orderNo);
      PayManager.create().remindSend(remindMap,adapter.callback);
   }
}
