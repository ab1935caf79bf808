/*
 * Backs a list with search history entries and shows each entry's query string in one text view
 * per row. A new row is inflated and its text view is cached in a HistoryViewHolder stored as the
 * view's tag. A recycled row reads that holder back instead of looking the view up again.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.HistoryBean;

import java.util.List;

public class HistoryAdapter extends StarRatingAdapter {
	private List<HistoryBean> histories;

	public HistoryAdapter(List<HistoryBean> histories) {
		this.histories = histories;
	}

	@Override
	public int getCount() {
		return histories.size();
	}

	@Override
	public Object getItem(int position) {
		return histories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryViewHolder v = null;
		if (convertView == null) {
			v = new HistoryViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(2130968792, parent, false);
			v.queryText = (TextView) convertView.findViewById(R.id.textView23);
			convertView.setTag(v);
		} else {
			v = (HistoryViewHolder) convertView.getTag();
		}
		// The text is set on every call, for fresh and recycled rows alike, so a reused row never
		// keeps an earlier query.
		v.queryText.setText(histories.get(position).getQuerystr());
		return convertView;
	}
}
