/*
 * Lists the products of one shop in the cart. Each row binds props, name, price with a yuan
 * suffix, count and image onto a view inflated from list_item_product and held through a
 * ProductHolder. ShopCartAdapter creates one of these per shop row and sets it on that row's
 * nested list. isEnabled returns false for every position, so these rows are never clickable list
 * items.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.entity.ShopCarBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ProductAdapter extends com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter {
    private List<ShopCarBean> products ;
    private Context context ;

    private boolean checked = false ;

    public ProductAdapter(Context con , List<ShopCarBean> products ){
        this.products = products ;
        context = con ;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int i) {
        return products.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ProductHolder holder ;
        ShopCarBean product = products.get(position) ;

        checked = product.isChoice() ;

        if(convertView ==null){
            holder = new ProductHolder(this) ;
            convertView = inflater.inflate(R.layout.list_item_product,parent,false) ;
            holder.productImage = (ImageView) convertView.findViewById(R.id.order_product_imageview) ;
            holder.priceText = (TextView) convertView.findViewById(R.id.order_product_price_tv) ;
            holder.countText = (TextView) convertView.findViewById(R.id.order_total_price_tv) ;
            holder.propsText = (TextView) convertView.findViewById(R.id.order_props_tv) ;
            holder.productName = (TextView) convertView.findViewById(R.id.order_product_name_tv) ;
            convertView.setTag(holder);
        }else{
            holder = (ProductHolder) convertView.getTag() ;
        }
        // Concatenating with "" turns props into text, so a null value appears as the word null.
        holder.propsText.setText(""+product.getProps());
        holder.productName.setText(product.getProname());
        // The price is shown as-is, followed by the yuan character: 12.5 becomes "12.5元".
        holder.priceText.setText(product.getPrice()+"元");
        // The count gets an "x" and two spaces in front, so a count of 3 reads "x  3".
        holder.countText.setText("x  "+product.getCount());
        ImageLoader.getInstance().displayImage(product.getProimg(), holder.productImage);

        return convertView;
    }

    /**
     * Returning false makes the hosting list treat every row as neither clickable nor selectable.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
