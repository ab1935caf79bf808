/*
 * Shows the shopping cart grouped by shop. Each row names the shop, shows its total struck through
 * and the amount payable after the discount, and fills a nested list with that shop's products
 * through a fresh ProductAdapter. When created inside OrderCommitActivity, the adapter runs in
 * commit mode and hides the selection tick. Tapping a row's arrow opens that shop's page through
 * ShopRoomClickListener, which reads the context back from this adapter.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.ShopCarBean;
import com.LANBEVIA.bdbconsumer.base.view.scrollListview;
import com.LANBEVIA.bdbconsumer.main.activity.function.OrderCommitActivity;

import java.util.List;

public class ShopCartAdapter extends StarRatingAdapter {
    private List<ShopCarBean> shops ;
     Context context;
    private boolean commitMode = false;

    public ShopCartAdapter(Context con, List<ShopCarBean> shops) {
        this.shops = shops;
        context = con ;
        // Commit mode is fixed at construction from the Context type and does not change
        // afterwards.
        if (con instanceof OrderCommitActivity){
            commitMode = true ;
        }
        inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int i) {
        return shops.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ShopCartHolder holder ;

        final ShopCarBean shop = shops.get(position) ;
        if(convertView ==null){
            holder = new ShopCartHolder(this);
            convertView = inflater.inflate(R.layout.list_item_shopcart,parent,false) ;
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.tick_imageview);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.shopcar_arrowhead_iv);
            holder.payPrice = (TextView) convertView.findViewById(R.id.shopcart_pay_price_tv) ;
            holder.originalPrice = (TextView) convertView.findViewById(R.id.shopcar_totalprice_textview) ;
            holder.shopName = (TextView) convertView.findViewById(R.id.shop_name_textview) ;
            holder.couponList = (scrollListview) convertView.findViewById(R.id.sl_coupons_slideview) ;
            holder.productList = (scrollListview) convertView.findViewById(R.id.sl_shopcar_slideview) ;
            convertView.setTag(holder);
        }else {
            holder = (ShopCartHolder) convertView.getTag() ;
        }

        // No else branch is needed because commitMode is the same for every row of this adapter.
        if(commitMode){
            holder.selectIcon.setVisibility(View.GONE);
        }

        // A new ProductAdapter is made on every bind, including for recycled rows, so the nested
        // list always shows this shop's items.
        ProductAdapter productAdapter = new ProductAdapter(context,shop.getItems()) ;
        holder.productList.setAdapter(productAdapter);
        holder.shopName.setText(shop.getShopname());
        holder.originalPrice.setText(shop.getTotalprice()+"元");
        // setFlags replaces all paint flags with strike-through plus anti-aliasing. The paint
        // belongs to this TextView, so the flag stays set across rebinds.
        holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG) ;
        // The subtraction runs before the string append. A total of 100 and an off price of 15
        // print "85元", not the two numbers joined.
        holder.payPrice.setText(shop.getTotalprice()-shop.getOffprice()+"元");
        // A new listener on every bind ties the arrow to the current shop, so a recycled row opens
        // the right shop.
        holder.arrowIcon.setOnClickListener(new ShopRoomClickListener(this,shop));

        return convertView;
    }

    /**
     * Rows are not clickable as list items, so interaction goes through the arrow icon instead.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
