/*
 * Shows the bids of an auction as list rows, with the newest or highest bid assumed to be first in
 * the supplied list. `getView` either inflates a row and caches its views in an
 * `AuctionPriceHolder` stored as the view tag, or reuses a recycled row, then fills it from the
 * bean at that position. Row 0 is marked as the leading or winning bid depending on the `winner`
 * flag, every other row as outbid. Expressions, nickname, amount, time and avatar all come from
 * the `AuctionPriceBean`.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.AuctionPriceBean;
import com.LANBEVIA.bdbconsumer.base.until.TimeUtils;
import com.LANBEVIA.bdbconsumer.base.view.faceview.EmojiUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.IOException;
import java.util.List;

public class AuctionPriceAdapter extends StarRatingAdapter {

    private List<AuctionPriceBean> prices;
    /**
     * Set at the start of each `getView` call and read for the rest of that call, so it only holds
     * the bean of the row being bound.
     */
    private AuctionPriceBean currentPrice;
    /**
     * Only changes the status text of row 0, and only when that row is next bound.
     */
    private boolean winner = false;


    public AuctionPriceAdapter(List<AuctionPriceBean> prices) {
        this.prices = prices;
    }

    public void setWinner(boolean winner) {
        this.winner = winner;
    }

    public int getCount() {
        return prices.size();
    }

    public Object getItem(int pos) {
        return prices.get(pos);
    }

    public long getItemId(int pos) {
        return pos;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        AuctionPriceHolder holder;
        // Must be assigned before any of the binding below, which reads this field instead of a
        // local variable.
        currentPrice = prices.get(pos);
        if (convertView == null) {
            holder = new AuctionPriceHolder(this);
            /**
             * 导入视图样式
             */
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_auction_price, null);
            holder.avatar = ((SimpleDraweeView) convertView.findViewById(R.id.avatar));
            holder.badge = ((ImageView) convertView.findViewById(R.id.badge));
            holder.nickname = ((TextView) convertView.findViewById(R.id.nickname));
            holder.amount = ((TextView) convertView.findViewById(R.id.amount));
            holder.time = ((TextView) convertView.findViewById(R.id.time));
            holder.time = ((TextView) convertView.findViewById(R.id.time));
            holder.status = ((TextView) convertView.findViewById(R.id.status));
            holder.content = ((TextView) convertView.findViewById(R.id.tv_content));
            convertView.setTag(holder);
        } else {
            holder = (AuctionPriceHolder) convertView.getTag();
        }
        // Both branches set text and both colours because rows are recycled; a row that was once
        // position 0 would otherwise keep its blue colour after being reused for a lower bid.
        if (pos == 0) {
            if (winner) {
                holder.status.setText("中标");
            } else {
                holder.status.setText("领先");
            }
            holder.status.setTextColor(parent.getResources().getColor(R.color.text_blue));
            holder.amount.setTextColor(parent.getResources().getColor(R.color.text_blue));
        } else {
            holder.status.setText("出局");
            holder.status.setTextColor(parent.getResources().getColor(R.color.text_gray));
            holder.amount.setTextColor(parent.getResources().getColor(R.color.text_gray));
        }

        try {
            // A null, empty or "0" expression means no emoji; otherwise the code is wrapped in
            // brackets, so expression "12" becomes "[12]" before `EmojiUtils` draws it.
            if (this.isNullOrEmpty(this.currentPrice.getExpression()) || "0".equals(this.currentPrice.getExpression())) {
                holder.content.setText("");
            } else {
                EmojiUtils.setLargeEmojiText(holder.content, "[" + this.currentPrice.getExpression() + "]", parent.getContext());
            }
        } catch (IOException e) {
            holder.content.setText("");
            e.printStackTrace();
        }

        holder.nickname.setText(this.currentPrice.getNickname());
        // The amount is shown as-is after a yuan sign, e.g. amount 250 becomes "¥250".
        holder.amount.setText("¥" + this.currentPrice.getAmount());
        String createTime = TimeUtils.formatShortDateTime(Long.valueOf(this.currentPrice.getCreatetime()));
        holder.time.setText(createTime);
        holder.avatar.setImageURI(this.currentPrice.getImgurl());
        return convertView;
    }

}
