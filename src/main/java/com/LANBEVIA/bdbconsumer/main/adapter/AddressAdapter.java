/*
 * Binds address records to list rows, reusing each row's views through a holder kept in the view's
 * tag. A row shows the name, note name, mobile and a province, city and street line. An edit-mode
 * flag decides whether the row's delete text is shown, and that text gets a click listener
 * carrying the record and its position.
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
import com.LANBEVIA.bdbconsumer.base.entity.AddressBean;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Description:地址列表适配器
 */
public class AddressAdapter extends StarRatingAdapter {
    private List<AddressBean> addresses;
    Context context;
    WeakReference<Context> contextRef;
    private boolean editMode = false;

    public AddressAdapter(Context context, List<AddressBean> addresses) {
        this.addresses = addresses;
        this.context = context;
        contextRef = new WeakReference<>(context);
        inflater = LayoutInflater.from(contextRef.get());
    }

    /**
     * Only getView reads this flag, so rows already on screen keep their old state until the list
     * rebinds them.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int i) {
        return addresses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final AddressBean addressBean = addresses.get(i);
        ItemViewHolder2 holder;
        if (view == null) {
            holder = new ItemViewHolder2();
            view = inflater.inflate(R.layout.layout_mine_member_address, viewGroup, false);
            holder.icon = (ImageView) view.findViewById(R.id.image_member_order);
            holder.title = (TextView) view.findViewById(R.id.text_member_collect_title);
            // The holder field names do not match the content: price gets the mobile, amount the
            // note name, status the full address, and subtitle is the delete text.
            holder.price = (TextView) view.findViewById(R.id.text_destination);
            holder.status = (TextView) view.findViewById(R.id.text_member_collect_status);
            holder.date = (TextView) view.findViewById(R.id.text_edit);
            holder.subtitle = (TextView) view.findViewById(R.id.text_delete);
            holder.amount = (TextView) view.findViewById(R.id.text_order_no);
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder2) view.getTag();
        }
        // The else branch uses INVISIBLE rather than GONE, which keeps the delete text's space so
        // the row layout does not shift between modes.
        if (editMode) {
            holder.subtitle.setVisibility(View.VISIBLE);
        } else {
            holder.subtitle.setVisibility(View.INVISIBLE);
        }
        // A flag of exactly "0" picks the delete-style icon; any other value, including null,
        // picks the regular one.
        if ("0".equals(addressBean.getFlag())) {
            holder.icon.setImageResource(R.drawable.ico_member_message_delete);
        } else {
            holder.icon.setImageResource(R.drawable.ico_member_message);
        }
        holder.title.setText(addressBean.getUsername());
        holder.amount.setText("(" + addressBean.getNotename() + ")");
        holder.price.setText(addressBean.getMobile());
        // The parts are joined with single spaces, and a null part appears as the text null.
        holder.status.setText(addressBean.getProvince() + " " + addressBean.getCity() + " " + addressBean.getAddress());
        holder.subtitle.setOnClickListener(new AddressClickListener(this, addressBean, i));
        return view;
    }
}
