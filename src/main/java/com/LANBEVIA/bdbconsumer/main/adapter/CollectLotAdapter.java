/*
 * Binds a list of CollectLotAnGodBean items to rows of the item_collectors layout, each showing an
 * image, a name, a description and a "¥"-prefixed price. The constructor checks once whether the
 * given Context is a LotFoucedActivity, and that decides whether rows also get a price label
 * chosen from the bean's state. getView keeps each row's views in a CollectLotViewHolder stored as
 * the view tag, so a recycled row skips the findViewById lookups.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.CollectLotAnGodBean;
import com.LANBEVIA.bdbconsumer.main.activity.function.LotFoucedActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CollectLotAdapter extends StarRatingAdapter {
    List<CollectLotAnGodBean> beans;
    /**
     * Fixed at construction; when true, getView rewrites the status label for each item.
     */
    private boolean fromLotFocus = false;

    /**
     * The context is only inspected here and is not kept. The list reference is stored as given,
     * so later changes to it show once the host refreshes the adapter.
     */
    public CollectLotAdapter(Context ctx,List<CollectLotAnGodBean> beans) {
        this.beans = beans;
        if(ctx instanceof LotFoucedActivity){
            fromLotFocus = true;
        }else{
            fromLotFocus = false;
        }
    }

    @Override
    public int getCount() {
        return this.beans.size();
    }

    @Override
    public Object getItem(int position) {
        return this.beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectLotViewHolder holder;
        CollectLotAnGodBean bean = this.beans.get(position);
        if (convertView == null) {
            holder = new CollectLotViewHolder(this);
            // Inflated with a null root, so the layout_* attributes on the root of item_collectors
            // are not resolved against the list.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collectors, null);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.iv_collector_head);
            holder.name = (TextView) convertView
                    .findViewById(R.id.tv_collector_name);
            holder.description = (TextView) convertView
                    .findViewById(R.id.tv_collector_des);
            holder.status= (TextView) convertView
                    .findViewById(R.id.tv);
            holder.price= (TextView) convertView
                    .findViewById(R.id.tv_collector_addr);
            convertView.setTag(holder);
        } else {
            holder = (CollectLotViewHolder) convertView.getTag();
        }

        ImageLoader.getInstance().displayImage(bean.getImgurl(), holder.image, defaultOptions);
        // State 1 and state 0 each select their own fixed price label. Any other state leaves the
        // label untouched.
        if(fromLotFocus){
            int state = bean.getState();
            if(1 == state){
                holder.status.setText("成交价：");
            }else if(state == 0){
                holder.status.setText("当前价：");
            }
        }
        // The "" concatenation turns a null name or description into the literal text "null".
        holder.name.setText(""+bean.getProname());
        holder.description.setText(""+bean.getDescription());
        holder.price.setText("¥ "+bean.getPrice());
        return convertView;
    }
    
}
