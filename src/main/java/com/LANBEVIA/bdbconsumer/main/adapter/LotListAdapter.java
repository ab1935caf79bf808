/*
 * Feeds lots to a list view as plain rows with picture, name, description, visitor count and
 * price, without AuctionListAdapter's countdown or phase handling. Rows are recycled through a
 * LotViewHolder kept in the view tag. The label, price, image and texts are rebound on every
 * getView call, so none of them keeps an earlier lot's value.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.LotDetailBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LotListAdapter extends StarRatingAdapter {
    private List<LotDetailBean> lots;

    /**
     * The list is kept by reference, so changes to it appear after notifyDataSetChanged.
     */
    public LotListAdapter(List<LotDetailBean> lots) {
        this.lots = lots;
    }

    @Override
    public int getCount() {
        return lots.size();
    }

    @Override
    public Object getItem(int position) {
        return lots.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final LotViewHolder holder;
        final LotDetailBean model = lots.get(position);

        if (convertView == null) {
            holder = new LotViewHolder(this);
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_lot_list, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.visitors = (TextView) convertView.findViewById(R.id.tv_visitor);
            holder.desc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.bidTime = (TextView) convertView.findViewById(R.id.tv_bidtime);
            holder.priceLabel = (TextView) convertView.findViewById(R.id.tv_status);
            holder.times = (TextView) convertView.findViewById(R.id.tv_times);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.state = (TextView) convertView.findViewById(R.id.tv_state);

            convertView.setTag(holder);
        } else {
            holder = (LotViewHolder) convertView.getTag();
        }

        // The label reads "current price" for every lot, even when the base price is shown because
        // maxprice is "0" or empty.
        holder.priceLabel.setText("当前价：");
        // Example: maxprice "120" shows ¥ 120, while maxprice "0" with price "80" shows ¥ 80.
        if (!"0".equals(model.getMaxprice()) && !isNullOrEmpty(model.getMaxprice())) {
            holder.price.setText("¥ " + model.getMaxprice());
        } else {
            holder.price.setText("¥ " + model.getPrice());
        }

        ImageLoader.getInstance().displayImage(model.getImgurlmin(), holder.image);
        holder.title.setText(model.getProname());
        holder.desc.setText(model.getDescs());
        holder.visitors.setText(model.getBrowers());

        return convertView;
    }
}
