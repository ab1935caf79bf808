/*
 * Handles taps on an order row's action button by starting the next screen for that item. The
 * item's status picks the route. Status "0" opens the return request with the order, item, send
 * flag and phone. Status "3" opens the arbitration request with the order, item and shop id. Any
 * other status does nothing. Context, sendFlag, telNo and shop are read from the adapter at click
 * time.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Intent;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean1;
import com.LANBEVIA.bdbconsumer.main.activity.order.ApplyBDBActivity;
import com.LANBEVIA.bdbconsumer.main.activity.order.QuitGoodesActivity;

class OrderItemActionListener implements View.OnClickListener {

    final OrderDetailAdapter2 adapter ;
    final OrderDetailBean1.ListEntity item ;

    OrderItemActionListener( OrderDetailAdapter2 a , OrderDetailBean1.ListEntity item){
        adapter = a ;
        this.item = item ;
    }

    @Override
    public void onClick(View view) {

            String status = item.getItemstatus();

            if("0".equals(status)){
                Intent intent = new Intent(adapter.context, QuitGoodesActivity.class) ;
                intent.putExtra("orderno",item.getOrderno()) ;
                intent.putExtra("sendflag",adapter.sendFlag) ;
                intent.putExtra("orderitemid",item.getOrderitemid()) ;
                intent.putExtra("telno",adapter.telNo) ;
                adapter.context.startActivity(intent);
            }else if("3".equals(status)){
                Intent intent = new Intent(adapter.context, ApplyBDBActivity.class);
                intent.putExtra("orderno",item.getOrderno());
                intent.putExtra("itemid",item.getOrderitemid());
                // The shop id is sent as a String, and adapter.shop must be non-null at this
                // point.
                intent.putExtra("shopid", String.valueOf(adapter.shop.getId()));
                adapter.context.startActivity(intent);
            }
        }
}
