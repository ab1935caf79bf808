/*
 * Shows the item list of an order entry. Each row gets the product image, name, price, count and
 * browse count, a status label chosen by itemstatus, and two markers that are shown only when
 * their flag is "1". Rows reuse list_item_orderitem through an OrderItemHolder stored as the view
 * tag. Unlike OrderDetailAdapter2, this adapter attaches no listeners to the row's views.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderItemAdapter extends com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter {

    private List<OrderDetailBean.ListEntity.ItemlistEntity> items ;
    private Context context ;

    public OrderItemAdapter(Context con , List< OrderDetailBean.ListEntity.ItemlistEntity> items){
        this.items = items ;
        context = con ;
        // preferences and inflater are inherited base-adapter fields.
        preferences = con.getSharedPreferences("user_info", Context.MODE_PRIVATE) ;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        OrderItemHolder holder ;
        OrderDetailBean.ListEntity.ItemlistEntity item = items.get(pos) ;
        // A null entry is replaced by an empty bean so that the getters below have an object to
        // run on.
        if(item ==null ){
            item = new OrderDetailBean.ListEntity.ItemlistEntity() ;
        }
        if(convertView ==null){
            holder = new OrderItemHolder(this) ;
            convertView = inflater.inflate(R.layout.list_item_orderitem,parent,false) ;
            holder.sendSupportText = (TextView) convertView.findViewById(R.id.order_issendsupport) ;
            holder.priceText = (TextView) convertView.findViewById(R.id.order_product_price_tv) ;
            holder.browseText = (TextView) convertView.findViewById(R.id.order_browse_tv) ;
            holder.countText = (TextView) convertView.findViewById(R.id.order_total_price_tv) ;
            holder.headerText = (TextView) convertView.findViewById(R.id.order_header_title_reason) ;
            holder.noteText = (TextView) convertView.findViewById(R.id.order_revokesupport) ;
            holder.productImage = (ImageView) convertView.findViewById(R.id.order_product_imageview) ;
            holder.revokeSupportText = (TextView) convertView.findViewById(R.id.order_applyBDB_button) ;
            holder.productName = (TextView) convertView.findViewById(R.id.order_product_name_tv) ;
            holder.statusText = (TextView) convertView.findViewById(R.id.item_status_tv) ;
            convertView.setTag(holder);
        }else {
            holder = (OrderItemHolder) convertView.getTag() ;
        }
      // Any exception while binding is caught and dropped, leaving the rest of that row as it was.
      // For example, a null itemstatus throws from the switch and skips both support markers.
      try {

          // ImageLoader is the shared singleton. Binding on every call points a recycled ImageView
          // at this row's image.
          ImageLoader.getInstance().displayImage(item.getProdimg(), holder.productImage);

          // 商品标题
          holder.productName.setText(item.getProname());

          holder.priceText.setText("¥" +item.getPrice());
          holder.countText.setText("X " + item.getCount());
          // Appending to "" turns the browse count into text. If the getter returns an int,
          // setText then shows the number instead of treating it as a resource id.
          holder.browseText.setText(item.getBrowers()+"");
/** 0正常,1退货中 ，2 已退款 3 拒绝退货申请仲裁，4 拒绝退货仲裁 ,5 仲裁中*/

          switch (item.getItemstatus()) {

              // Status "0" hides the label and statuses 1 to 5 show their text. Any other value
              // changes neither the label's visibility nor its text.
              case "0":
                  holder.statusText.setVisibility(View.GONE);
                  break;

              case "1":
                  holder.statusText.setVisibility(View.VISIBLE);
                  holder.statusText.setText("退货中");

                  break;
              case "2":
                  holder.statusText.setVisibility(View.VISIBLE);
                  holder.statusText.setText("已退款");

                  break;
              // Here status "3" is a plain "merchant refused" label, not the arbitration button
              // used by the detail adapter.
              case "3":
                  holder.statusText.setVisibility(View.VISIBLE);
                  holder.statusText.setText("商家拒绝");
                  break;
              case "4":
                  holder.statusText.setVisibility(View.VISIBLE);
                  holder.statusText.setText("仲裁拒绝");
                  break;
              case "5":
                  holder.statusText.setVisibility(View.VISIBLE);
                  holder.statusText.setText("仲裁中");
                  break;
          }


          // Both markers are set in each branch, so a recycled row never keeps the previous row's
          // visibility.
          if("1".equals(item.getIssendsupport())) {
              holder.sendSupportText.setVisibility(View.VISIBLE) ;

          }else {
              holder.sendSupportText.setVisibility(View.GONE) ;
          }
          if("1".equals(item.getRevokesupport())) {
              holder.revokeSupportText.setVisibility(View.VISIBLE) ;
          }else {
              holder.revokeSupportText.setVisibility(View.GONE) ;
          }
      }catch (Exception e){
      }

        return convertView;
    }
}
