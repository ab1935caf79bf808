/*
 * Feeds auction lots to a list view, showing each lot's picture, name, description, visitors and
 * price, plus a countdown to its start or end. A lot's phase (waiting, running or over) is judged
 * against serverTime, which callers supply through setServerTime. Device time elapsed since the
 * last refresh (construction or notifyDataSetChanged) is subtracted from each countdown, so the
 * countdown follows the server clock without a new fetch. Rows are recycled through an
 * AuctionViewHolder kept in the view tag.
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
import com.LANBEVIA.bdbconsumer.base.view.CountTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Calendar;
import java.util.List;

public class AuctionListAdapter extends StarRatingAdapter {

    private boolean hasCountdown = false;
    private List<LotDetailBean> lots;

    /**
     * Server clock supplied by the caller; it stays 0 until setServerTime is called.
     */
    private long serverTime;

    /**
     * Device time at construction or at the last notifyDataSetChanged; getView measures span from
     * it.
     */
    private long refreshTime;
    private long currentTime;

    public AuctionListAdapter(List<LotDetailBean> lots) {
        this.lots = lots;
        refreshTime = Calendar.getInstance().getTimeInMillis();
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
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

        final AuctionViewHolder holder;
        final LotDetailBean model = lots.get(position);
        currentTime = Calendar.getInstance().getTimeInMillis();
        long span = currentTime - refreshTime;

        if (convertView == null) {
            holder = new AuctionViewHolder(this);
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_auction_list, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.visitors = (TextView) convertView.findViewById(R.id.tv_visitor);
            holder.countView = (CountTextView) convertView.findViewById(R.id.tv_time);
            holder.desc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.bidTime = (TextView) convertView.findViewById(R.id.tv_bidtime);
            holder.priceLabel = (TextView) convertView.findViewById(R.id.tv_status);
            holder.times = (TextView) convertView.findViewById(R.id.tv_times);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.state = (TextView) convertView.findViewById(R.id.tv_state);

            convertView.setTag(holder);
        } else {
            holder = (AuctionViewHolder) convertView.getTag();
            // A recycled row may still carry the previous lot's countdown, so it is switched off
            // before the new lot is bound; a new countdown is started below only when isRunning()
            // reports false.
            holder.countView.setRun(false);
        }

        holder.countView.setTag(model);
        boolean isRun = holder.countView.isRunning();
        // The phase is chosen from serverTime alone, not span, so it only changes when
        // setServerTime is called again. A start or end exactly equal to serverTime matches no
        // branch and leaves the row's labels as they were. Long.valueOf throws
        // NumberFormatException on non-numeric times.
        if (Long.valueOf(((LotDetailBean) holder.countView.getTag()).getSalestarttime())
                < serverTime && Long.valueOf(((LotDetailBean) holder.countView.getTag()).getSaletime()) > serverTime) {
            //正在拍卖
            if ("0".equals(model.getMaxprice())) {
                holder.priceLabel.setText("起拍价：");
            } else {
                holder.priceLabel.setText("当前价：");
            }
            holder.countView.setPreFlag("距结束：");
            if (!isRun) {
                // Example: saletime 1,000,000, serverTime 900,000 and span 30,000 give 70,000 ms
                // left until the end.
                holder.countView.setTimeCount((Long.valueOf(((LotDetailBean) holder.countView.getTag()).getSaletime()) - serverTime - span));
                holder.countView.setClickable(false);
                holder.countView.setRun(true);
            }
        } else if (Long.valueOf(((LotDetailBean) holder.countView.getTag()).getSalestarttime()) > serverTime) {
            //等待
            holder.priceLabel.setText("起拍价：");
            holder.countView.setPreFlag("距开始：");
            if (!isRun) {
                holder.countView.setTimeCount((Long.valueOf(((LotDetailBean) holder.countView.getTag()).getSalestarttime()) - serverTime - span));
                holder.countView.setClickable(false);
                holder.countView.setRun(true);
            }
        } else if (Long.valueOf(((LotDetailBean) holder.countView.getTag()).getSaletime()) < serverTime) {
            //结束
            holder.countView.setText("查看评价");
            holder.priceLabel.setText("成交价：");
            holder.countView.setClickable(true);
            // Ended lots stop the countdown, and the view becomes clickable with the text "view
            // reviews".
            holder.countView.stopCount();
        }

        // maxprice is shown only when it is not "0" and isNullOrEmpty is false for it; maxprice
        // "0" with price "50" shows ¥ 50.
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

    @Override
    public void notifyDataSetChanged() {
        // span restarts from zero here, which keeps countdowns right only if serverTime is updated
        // along with the data.
        refreshTime = Calendar.getInstance().getTimeInMillis();
        super.notifyDataSetChanged();
    }

}
