/*
 * Binds the items of one order to rows that show the product image, name, unit price and count,
 * plus a per-item state shown either as a status label or as an action button. The row's
 * itemstatus picks which of the two is visible. refundCode decides whether status "0" items get a
 * return button, and refundState, set through setRefundState, decides whether the status "3"
 * arbitration button is enabled. Each button gets an OrderItemActionListener, which reads context,
 * sendFlag, telNo and shop back from this adapter to start the next screen.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean1;
import com.LANBEVIA.bdbconsumer.base.until.ScreenUtil;
import com.LANBEVIA.bdbconsumer.main.activity.order.OrderDetailActivity;

import java.util.List;

public class OrderDetailAdapter2 extends com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter {

    private List<OrderDetailBean1.ListEntity> items ;
    Context context ;
    /**
     * This is the default phone number sent with a return request. It is replaced by the address's
     * phone only when the order has an address.
     */
    String telNo = "1" ;
    OrderDetailBean1.ShopEntity shop ;
    private boolean isDetailPage ;
    private String refundState ;
    private String refundCode ;

    /**
     * This is the order-level send flag forwarded to the return screen. Only the order constructor
     * sets it.
     */
    String sendFlag ;

    /**
     * Reads the items, the address phone and the send flag from the order, so order.getOrder()
     * must be non-null. code is kept as refundCode and parsed as an integer later, in getView.
     */
    public OrderDetailAdapter2(Context con , OrderDetailBean1 order , OrderDetailBean1.ShopEntity shop , String code){
        super();
        items = order.getList() ;

        if(order.getAddress()!=null){
            telNo = order.getAddress().getTelphone() ;
        }
        sendFlag = order.getOrder().getSendflag() ;
        context = con ;
        this.shop = shop ;
        refundCode = code ;
        // preferences and inflater are inherited fields that getView and the base adapter rely on.
        preferences = con.getSharedPreferences("user_info", Context.MODE_PRIVATE) ;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(con instanceof OrderDetailActivity){
            isDetailPage=true ;
        }else{
            isDetailPage = false ;
        }
    }

    /**
     * This constructor leaves refundCode null, so status "0" rows show no return button.
     */
    public OrderDetailAdapter2(Context con , List< OrderDetailBean1.ListEntity> items , OrderDetailBean1.ShopEntity shops){
        this.items = items ;
        context = con ;
        shop = shops ;
        preferences = con.getSharedPreferences("user_info", Context.MODE_PRIVATE) ;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(con instanceof OrderDetailActivity){
            isDetailPage=true ;
        }else{
            isDetailPage = false ;
        }
    }

    /**
     * Only rows bound after this call see the new state. The value is read in getView, and only
     * for status "3" rows.
     */
    public void setRefundState(String state){
        refundState = state ;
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
        OrderDetailHolder holder ;
        final OrderDetailBean1.ListEntity item = items.get(pos) ;

        if(convertView ==null){
            holder = new OrderDetailHolder(this) ;
            convertView = inflater.inflate(R.layout.list_item_orderitem,parent,false) ;
            holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.order_bdb_reason_layout) ;
            holder.productImage = (ImageView) convertView.findViewById(R.id.order_product_imageview) ;
            holder.productName = (TextView) convertView.findViewById(R.id.order_product_name_tv) ;
            holder.priceText = (TextView) convertView.findViewById(R.id.order_product_price_tv) ;
            holder.countText = (TextView) convertView.findViewById(R.id.order_total_price_tv) ;
            holder.actionButton = (TextView) convertView.findViewById(R.id.order_action_tv) ;
            holder.statusText = (TextView) convertView.findViewById(R.id.item_status_tv) ;
            convertView.setTag(holder);
            // Row height is 12% of the screen height, truncated to an int: a 1920-pixel screen
            // gives 230.4, so rows are 230 pixels. It is set only when the row is first inflated,
            // and recycled rows keep it.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenHeight(context) * 0.12)) ;
            convertView.setLayoutParams(params);
        }else {
            holder = (OrderDetailHolder) convertView.getTag() ;
        }
        try{

            // These are reset on every bind because a recycled row may still carry a disabled
            // button from a status "3" row with a blocking refund state.
            holder.headerLayout.setVisibility(View.GONE);
            holder.actionButton.setEnabled(true);
            holder.actionButton.setClickable(true);

            // A null itemstatus throws from the string switch. The catch below swallows it, so the
            // price, count, image, name and listener lines are skipped for that row.
            switch (item.getItemstatus()){
                case "0":
                    // A return is offered only when refundCode parses to 1 through 4. For example
                    // "2" shows the button, while "5" or "0" hides it. A non-numeric code throws
                    // NumberFormatException, and the catch ends binding for that row.
                    if(refundCode != null && Integer.valueOf(refundCode)>= 1 &&Integer.valueOf(refundCode)<=4 ){
                        holder.actionButton.setText("退货");
                        holder.actionButton.setVisibility(View.VISIBLE);
                        holder.statusText.setVisibility(View.GONE);
                    }else{
                        holder.actionButton.setVisibility(View.GONE);
                        holder.statusText.setVisibility(View.GONE);

                    }
                    break;

                case "1":
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.actionButton.setVisibility(View.GONE);
                    holder.statusText.setText("退货中");
                    break;
                case "2":
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.actionButton.setVisibility(View.GONE);
                    holder.statusText.setText("已退款");

                    break;
                case "3":
                    holder.statusText.setVisibility(View.GONE);

                    holder.actionButton.setVisibility(View.VISIBLE);

                    // With refundState "2" or "3" the button stays visible but cannot be clicked.
                    // Any other value, including null, leaves it enabled by the reset above.
                    if("2".equals(refundState) ||"3".equals(refundState)){
                        holder.actionButton.setEnabled(false);
                        holder.actionButton.setClickable(false);

                    }

                    // The newline splits the label over two lines: "merchant refused" on the first
                    // and "apply for arbitration" on the second.
                    holder.actionButton.setText("商家拒绝\n申请仲裁");
                    break;
                case "4":
                    holder.actionButton.setVisibility(View.GONE);
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText("仲裁拒绝");
                    break;
                case "5":
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.actionButton.setVisibility(View.GONE);
                    holder.statusText.setText("仲裁中");
                    break;
                default:
                    holder.actionButton.setVisibility(View.GONE);
                    holder.statusText.setVisibility(View.GONE);

            }

            holder.priceText.setText("¥"+item.getPrice());
            holder.countText.setText("X "+item.getCount());
            // imageLoader is inherited from the base adapter.
            imageLoader.displayImage(item.getProimg(),holder.productImage);
            holder.productName.setText(item.getProname());
            // A listener is attached for every status. OrderItemActionListener acts only on
            // statuses "0" and "3", which are the only statuses whose button can be visible.
            holder.actionButton.setOnClickListener(new OrderItemActionListener(this,item));

        }catch(Exception e){
        }

        return convertView;
    }
}
