/*
 * Lists the user's bank cards as rows that are one fifth of the screen high. Each row masks the
 * holder's name and all but the last four card digits. It shows a card type taken from
 * `BankCardUtil`, and optionally a delete icon whose click listener captures that row's card.
 * Views are cached in a `BankCardHolder` kept in the row's tag.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.BankBean;
import com.LANBEVIA.bdbconsumer.base.until.BankCardUtil;
import com.LANBEVIA.bdbconsumer.base.until.ScreenUtil;

import java.util.List;

public class BankCardAdapter extends StarRatingAdapter {

    private List<BankBean> bankCards;
    /**
     * Package-visible so `BankCardDeleteListener` and `ConfirmDeleteListener` can reach it;
     * `ConfirmDeleteListener` casts it to `BankCardActivity`.
     */
    Context context;
    private boolean showDelete;
    private boolean initialized = false;


    public BankCardAdapter(Context context, List<BankBean> bankCards, boolean showDelete) {
        this.context = context;
        this.bankCards = bankCards;
        this.showDelete = showDelete;
        // Assigns the inflater field inherited from `StarRatingAdapter`, which `getView` uses.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public int getCount() {
        return this.bankCards.size();
    }

    public Object getItem(int position) {
        return this.bankCards.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        BankBean bankCard = (BankBean) this.getItem(position);
        BankCardHolder holder;
        if (convertView == null) {
            holder = new BankCardHolder(this);
            convertView = this.inflater.inflate(R.layout.listview_bankcard, parent, false);
            holder.cardNumber = (TextView) convertView.findViewById(R.id.tv_bankCard_list_number);
            holder.bankName = (TextView) convertView.findViewById(R.id.tv_bankCard_list_bankName);
            holder.bankType = (TextView) convertView.findViewById(R.id.tv_bankCard_list_bankType);
            holder.holderName = (TextView) convertView.findViewById(R.id.tv_bankCard_list_holderName);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
            // Width -1 is `MATCH_PARENT`; the height is 20% of the screen height, e.g. 1920 px
            // gives 384 px. This is set only when the row is first inflated.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(-1, (int) (0.2d * (double) ScreenUtil.getScreenHeight(this.context)));
            convertView.setLayoutParams(layoutParams);
        } else {
            holder = (BankCardHolder) convertView.getTag();
        }

        // 0 is `VISIBLE` and 8 is `GONE`; visibility is set on every bind because the row may be
        // recycled.
        if (this.showDelete) {
            holder.deleteButton.setVisibility(0);
        } else {
            holder.deleteButton.setVisibility(8);
        }

        String bankNo = bankCard.getBankno();
        // The bank info string is split on "·" and the second part is used as the type when
        // present; with no separator the whole string is used, e.g. "A·B" shows "B" and "A" shows
        // "A".
        String[] parts = BankCardUtil.getBankInfo(bankNo).split("·");
        String bankType = parts.length > 1 ? parts[1] : parts[0];
        // Replaces the first character of the real name with an asterisk, so "ABC" shows "*BC"; an
        // empty name makes `substring(1)` throw.
        holder.holderName.setText("*" + bankCard.getRealname().substring(1));
        holder.bankType.setText(bankType);
        holder.bankName.setText(bankCard.getBankname());
        // Keeps the last four characters after a fixed mask, so "6222001234567890" shows "****
        // **** **** 7890"; a number shorter than four characters makes `substring` throw.
        holder.cardNumber.setText("**** **** **** " + bankNo.substring(-4 + bankNo.length()));
        // A fresh listener is attached on each bind so a recycled row always deletes the card it
        // currently shows.
        holder.deleteButton.setOnClickListener(new BankCardDeleteListener(this, bankNo, bankCard));
        return convertView;
    }
}
