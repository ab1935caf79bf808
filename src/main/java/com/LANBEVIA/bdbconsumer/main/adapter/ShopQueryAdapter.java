/*
 * Lists shops, each with a network image, a name and a row of star ratings. Rows are inflated once
 * and rebound through a ShopQueryHolder kept in the view's tag. The inherited showRating draws the
 * stars into the level container.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.ShopQueryBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Description:商店查询列表适配器
 */
public class ShopQueryAdapter extends StarRatingAdapter {
    private List<ShopQueryBean> shops;

    /**
     * No context is needed at construction, because the row inflater and the rating context come
     * from the parent view group at bind time.
     */
    public ShopQueryAdapter(List<ShopQueryBean> shops) {
        this.shops = shops;
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the shop bean itself, unlike the image adapters, which return the position.
        return shops.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ShopQueryBean shop = shops.get(i);
        ShopQueryHolder holder;
        if(view == null){
            holder = new ShopQueryHolder(this);
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_shop_item, null);
            holder.shopImage = (ImageView) view.findViewById(R.id.image_shop);
            holder.shopName = (TextView) view.findViewById(R.id.text_shop_name);
            holder.levelContainer = (LinearLayout) view.findViewById(R.id.container_level);
            view.setTag(holder);
        }else {
            holder = (ShopQueryHolder) view.getTag();
        }
        ImageLoader.getInstance().displayImage(shop.getShopimg(), holder.shopImage); //加载网络图片
        // Appending an empty string makes a null name show as the text null.
        holder.shopName.setText(shop.getShopname() + "");
        showRating(viewGroup.getContext(), holder.levelContainer, shop.getShoplevel()); //设置星点数目
        return view;
    }
}
