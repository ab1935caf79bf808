/*
 * Shows followed shops: each row has an avatar, a name, a star rating and up to three product
 * thumbnails, and is wired to three click handlers. A tap on the avatar or the enter text opens
 * ShopRoomActivity for that shop. A tap on a thumbnail opens a detail screen for the product at
 * that grid position. The context stored here is read by those listeners to build and start their
 * intents.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.config.AppConfig;
import com.LANBEVIA.bdbconsumer.base.entity.FoucsShopBean;
import com.LANBEVIA.bdbconsumer.base.until.CircleImageView;
import com.LANBEVIA.bdbconsumer.base.view.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FocusShopAdapter extends StarRatingAdapter {
    private List<FoucsShopBean> shops;
    protected LayoutInflater inflater2;
    /**
     * Package-visible so the shop click listeners can build and start intents from it.
     */
    Context context;

    public FocusShopAdapter(Context context,List<FoucsShopBean> shops) {
        this.shops = shops;
        this.context = context;
        inflater2 = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FocusShopViewHolder holder;
        FoucsShopBean bean = shops.get(position);
        if(convertView==null){
            holder = new FocusShopViewHolder(this);
            convertView = inflater2.inflate(R.layout.item_shop_focus, parent, false);
            holder.container = (LinearLayout) convertView.findViewById(R.id.layout_stars);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_buyer_head);
            holder.grid = (MyGridView) convertView.findViewById(R.id.grid_shop_images);
            holder.shopName = (TextView) convertView.findViewById(R.id.shop_description);
            holder.enterText = (TextView) convertView.findViewById(R.id.shop_goods_enter);
            holder.ratingText = (TextView) convertView.findViewById(R.id.shop_rating);
            convertView.setTag(holder);
        }else{
            holder = (FocusShopViewHolder) convertView.getTag();
        }
        // Listeners are recreated on every bind so that a recycled row acts on the shop it now
        // shows.
        holder.avatar.setOnClickListener(new ShopEnterClickListener(this, bean));
        holder.shopName.setText(bean.getShopname());
        ImageLoader.getInstance().displayImage(bean.getShopimg(), holder.avatar, AppConfig.circleOptions);

        // Stars are drawn into the layout_stars container from the shop's star value.
        showRating(context,holder.container, bean.getShopstar());

        // At most three product thumbnails are shown per shop
        List<String> stringList = new ArrayList<>();
        // The loop walks the whole product list but keeps only the first three thumbnails; five
        // products give indices 0, 1 and 2. A null product list throws here.
        for (int i = 0;i<bean.getProds().size();i++){
            if (stringList.size()<3) {
                stringList.add(bean.getProds().get(i).getImgurlmin());
            }
        }
        ImageListAdapter adapter = null;
        // Either branch installs a new ImageListAdapter, so a shop with no products resets the
        // grid to empty instead of keeping a recycled row's images.
        if (stringList.size()>0){
            adapter = new ImageListAdapter(context, stringList);
            holder.grid.setAdapter(adapter);
        }else {
            adapter = new ImageListAdapter(context, stringList);
            holder.grid.setAdapter(adapter);
        }

        // The listener indexes the shop's full product list by grid position. This lines up
        // because the grid holds the first three products in list order.
        holder.grid.setOnItemClickListener(new ShopProductItemClickListener(this,bean));
        holder.enterText.setOnClickListener(new ShopNameClickListener(this, bean));
        return convertView;
    }
}
