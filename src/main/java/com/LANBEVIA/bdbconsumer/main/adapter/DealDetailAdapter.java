/*
 * Lists money records in one of two modes set by the type string at construction. Mode "0" shows a
 * signed, colored trade amount with the trade type name. Mode "1" shows frozen money plus cash
 * money, with a label built from a numeric type and a freeze or unfreeze suffix. Any other type
 * leaves the row's texts untouched. Rows reuse a DealDetailViewHolder kept in the view tag.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.DealDetailBean;
import com.LANBEVIA.bdbconsumer.base.until.TimeUtils;

import java.util.List;

public class DealDetailAdapter extends StarRatingAdapter {

    private List<DealDetailBean> deals;
    private Context context;
    private LayoutInflater inflater3;
    /**
     * "0" or "1" selects the display mode. Since it is compared with equals, a null value matches
     * neither mode.
     */
    private String dealType;
    /**
     * Holds only the sign of the row being bound and is rewritten before each use.
     */
    private String sign;
    /**
     * Set at the start of every getView, so it reflects the last row bound, not a user selection.
     */
    private DealDetailBean currentBean;

    public DealDetailAdapter(Context context, List<DealDetailBean> deals,String type) {
        this.context = context;
        this.deals = deals;
        this.dealType = type;
        inflater3 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return deals.size();
    }

    @Override
    public Object getItem(int position) {
        return deals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DealDetailViewHolder holder;
        currentBean = (DealDetailBean) getItem(position);
        if (convertView == null) {
            holder = new DealDetailViewHolder(this);
            convertView = inflater3.inflate(R.layout.item_buyer_detail,parent,false);
            holder.amountText = (TextView) convertView.findViewById(R.id.tv_buyer_count);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_comment_time);
            holder.typeName = (TextView) convertView.findViewById(R.id.tv_buyer_status);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_collector_name);
            convertView.setTag(holder);
        }else {
            holder = (DealDetailViewHolder) convertView.getTag();
        }

        if ("0".equals(dealType)){
            String inorout = currentBean.getInorout();
            // inorout "0" is shown as income, with "+" and the AmapTips color; any other value,
            // null included, gets "-" and TradeOut. For example, "0" with a trade total of 25.5
            // displays "+ ¥ 25.5".
            if("0".equals(inorout)){
                sign = "+";
                holder.amountText.setTextColor(context.getResources().getColor(R.color.AmapTips));
            }else{
                sign = "-";
                holder.amountText.setTextColor(context.getResources().getColor(R.color.TradeOut));
            }
            holder.typeName.setText(""+currentBean.getTradetypename());
            holder.amountText.setText(sign+" ¥ "+currentBean.getTradetotalmoney());
            holder.dateText.setText(TimeUtils.formatShortDateTime(currentBean.getCreatetime()));
        } else if ("1".equals(dealType)){
            String type = "";
            String status = currentBean.getStatus();
            // Float addition: frozen 10.0 plus cash 2.5 displays " ¥ 12.5". Some sums can print
            // extra float digits.
            float totalAccount = currentBean.getFrzoenmoney()+currentBean.getCashmoney();
            holder.amountText.setTextColor(context.getResources().getColor(R.color.FrozenMoney));
            holder.amountText.setText(" ¥ "+totalAccount);
            holder.dateText.setText(TimeUtils.formatShortDateTime(currentBean.getCreatetime()));
            // Type codes 0 to 5 map to fixed labels. Any other code leaves the base label empty,
            // so only the suffix is shown.
            switch (currentBean.getType()){
                case 0:
                    type = "保证金";
                    break;
                case 1:
                    type = "交易货款";
                    break;
                case 2:
                    type = "退回货款";
                    break;
                case 3:
                    type = "提现";
                    break;
                case 4:
                    type = "一元购保证金";
                    break;
                case 5:
                    type = "一元购货款";
                    break;
            }

            // Status "0" appends the freeze suffix; every other value, null included, appends the
            // unfreeze suffix.
            if ("0".equals(status)){
                type = type+"冻结";
            }else {
                type = type+"解冻";
            }
            holder.typeName.setText(type);
        }


        return convertView;
    }
}
