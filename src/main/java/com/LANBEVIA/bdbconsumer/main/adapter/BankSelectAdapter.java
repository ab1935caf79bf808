/*
 * Lists bank cards to choose from, showing each as bank name plus the last four digits and a check
 * mark on the chosen card. A null entry in the list is shown as the option to withdraw to a new
 * card. Views are cached in a `BankSelectHolder` kept in the row's tag.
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
import com.LANBEVIA.bdbconsumer.base.entity.BankBean;

import java.util.List;

public class BankSelectAdapter extends StarRatingAdapter {
    private List<BankBean> bankCards;
    private Context context;

    public BankSelectAdapter(Context context, List<BankBean> bankCards) {
        this.context = context;
        this.bankCards = bankCards;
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
        BankBean bankCard = this.bankCards.get(position);
        BankSelectHolder holder;
        if (convertView == null) {
            holder = new BankSelectHolder(this);
            convertView = this.inflater.inflate(R.layout.listview_bankselect, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_bankSelect_list_name);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (BankSelectHolder) convertView.getTag();
        }

        // A null list entry stands for the "use a new card" row, so it gets only fixed text.
        if (bankCard != null) {
            String bankNo = bankCard.getBankno();
            String bankName = bankCard.getBankname();
            // Numbers longer than four characters are cut to their last four, e.g. "Bank" and
            // "6222001234" show "Bank(1234)", while "123" shows "Bank(123)".
            if (bankNo.length() > 4) {
                holder.nameText.setText(bankName + "(" + bankNo.substring(-4 + bankNo.length()) + ")");
            } else {
                holder.nameText.setText(bankName + "(" + bankNo + ")");
            }

            // 0 is `VISIBLE` and 4 is `INVISIBLE`; `INVISIBLE` keeps the icon's space so names
            // line up whether or not a card is chosen.
            if (bankCard.isChoice()) {
                holder.checkIcon.setVisibility(0);
            } else {
                holder.checkIcon.setVisibility(4);
            }
        } else {
            holder.nameText.setText("使用新卡提现");
        }

        return convertView;
    }
}
