/*
 * Feeds the shares-profit list, taking each row from the SharesProfitActivity list that matches
 * tabType. Tab 0 reads allList, tabs 1 and 2 share sonList, tab 3 sets todayBean's son and
 * grandson results side by side, and tab 4 reads newList. getCount and getView switch on the same
 * tabType, so the activity has to change tabType and its data together before it notifies or
 * replaces the adapter. Rows are recycled through a SharesProfitViewHolder kept in the view tag.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.SharesAllBean;
import com.LANBEVIA.bdbconsumer.base.entity.SharesNewBean;
import com.LANBEVIA.bdbconsumer.base.entity.SharesSonBean;
import com.LANBEVIA.bdbconsumer.base.until.TimeUtils;

class SharesProfitAdapter extends StarRatingAdapter {
    /**
     * Holds the last computed row count; for a tabType outside 0 to 4, getCount returns the
     * previous value unchanged.
     */
    int count;
    final SharesProfitActivity activity;

    SharesProfitAdapter(SharesProfitActivity activity) {
        super();
        this.activity = activity;
    }

    public int getCount() {
        switch (activity.tabType) {
            case 0:
                count = activity.allList.size();
                break;
            case 1:
            case 2:
                count = activity.sonList.size();
                break;
            case 3:
                // Sons and grandsons share one row each, so the longer list decides the row count
                int a = activity.todayBean.getSon().getPage().getResult().size();
                int b = activity.todayBean.getGrandson().getPage().getResult().size();
                // Example: 3 sons and 5 grandsons give 5 rows; in rows 3 and 4 getView leaves the
                // son columns blank.
                if (a > b) {
                    count = a;
                } else {
                    count = b;
                }
                break;
            case 4:
                count = activity.newList.size();
                break;
        }
        return count;
    }

    /**
     * The position itself is returned as the item, so no bean is reachable through getItem.
     */
    public Object getItem(int i) {
        return i;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View convertView, ViewGroup parent) {
        SharesProfitViewHolder holder = null;
        if (convertView == null) {
            // A holder is created only for a newly inflated cell. Recycled cells reuse the holder
            // from the tag, so everything bound below has to be set again on each call.
            holder = new SharesProfitViewHolder(this);
            convertView = activity.getLayoutInflater().inflate(R.layout.shares_listcell, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.sharescell_name);
            holder.todayView = (TextView) convertView.findViewById(R.id.sharescell_todaymoney);
            holder.totalView = (TextView) convertView.findViewById(R.id.sharescell_totalmoney);
            holder.moneyView = (TextView) convertView.findViewById(R.id.sharescell_money);
            holder.rowView = (LinearLayout) convertView.findViewById(R.id.sharescell_row);
            convertView.setTag(holder);
        } else {
            holder = (SharesProfitViewHolder) convertView.getTag();
        }
        // Even positions get star_main_light_bg and odd ones white_main; row 0 is light, row 1 is
        // white.
        if (i % 2 == 0) {
            holder.rowView.setBackgroundColor(activity.getResources().getColor(R.color.star_main_light_bg));
        } else {
            holder.rowView.setBackgroundColor(activity.getResources().getColor(R.color.white_main));
        }

        // Backgrounds are cleared on every bind because tab 4 puts an ellipse drawable on these
        // columns, and a recycled cell would otherwise carry it into other tabs.
        holder.todayView.setBackground(null);
        holder.totalView.setBackground(null);

        switch (activity.tabType) {
            case 0:
                // Tab 0 columns are nickname, today's amount, total money, and the registration
                // time formatted by TimeUtils.formatDate.
                SharesAllBean.DataEntity allEntity = activity.allList.get(i);
                holder.moneyView.setVisibility(View.VISIBLE);
                holder.nameView.setText(allEntity.getNickname());
                holder.todayView.setText("" + allEntity.getToday());
                holder.totalView.setText("" + allEntity.getTotalmoney());
                holder.moneyView.setText("" + TimeUtils.formatDate(allEntity.getRegtime()));
                break;
            case 1:
            case 2:
                SharesSonBean.DataEntity sonEntity = activity.sonList.get(i);
                holder.moneyView.setVisibility(View.VISIBLE);
                holder.nameView.setText(sonEntity.getNickname());
                // Tabs 1 and 2 put shares in the second column, lukey in the third and total money
                // in the fourth.
                holder.todayView.setText("" + sonEntity.getShares());
                holder.totalView.setText("" + sonEntity.getLukey());
                holder.moneyView.setText("" + sonEntity.getTotalmoney());
                break;
            case 3:
                holder.moneyView.setVisibility(View.VISIBLE);
                // Son data fills the first two columns and grandson data the last two; the index
                // checks blank whichever side is shorter than the row count from getCount.
                if (i < activity.todayBean.getSon().getPage().getResult().size()) {
                    holder.nameView.setText(activity.todayBean.getSon().getPage().getResult().get(i).getNickname());
                    holder.todayView.setText("" + activity.todayBean.getSon().getPage().getResult().get(i).getMoney());
                } else {
                    holder.nameView.setText("");
                    holder.todayView.setText("");
                }
                if (i < activity.todayBean.getGrandson().getPage().getResult().size()) {
                    holder.totalView.setText("" + activity.todayBean.getGrandson().getPage().getResult().get(i).getNickname());
                    holder.moneyView.setText("" + activity.todayBean.getGrandson().getPage().getResult().get(i).getMoney());
                } else {
                    holder.totalView.setText("");
                    holder.moneyView.setText("");
                }
                break;
            case 4:
                // Tab 4 hides the fourth column and marks the level with a blue ellipse. Level "1"
                // marks the second column, and any other value, including null, marks the third.
                holder.moneyView.setVisibility(View.GONE);
                SharesNewBean.DateEnty newEntity = activity.newList.get(i);
                holder.nameView.setText(newEntity.getUsername());
                if ("1".equals(newEntity.getLevel())) {
                    holder.todayView.setBackground(activity.getResources().getDrawable(R.drawable.ellipse_blue));
                    holder.totalView.setBackground(null);
                } else {
                    holder.todayView.setBackground(null);
                    holder.totalView.setBackground(activity.getResources().getDrawable(R.drawable.ellipse_blue));
                }
                break;

        }


        return convertView;
    }
}
