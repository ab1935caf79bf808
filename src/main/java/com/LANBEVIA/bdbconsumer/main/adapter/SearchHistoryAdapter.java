/*
 * Backs a list of search history entries, with one text row per entry that shows its query string.
 * A new row is inflated and its text view is cached in a SearchHistoryViewHolder tag, and a
 * recycled row reads that holder back. The text is set on every call, so no earlier query stays
 * visible on a reused row.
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

public class SearchHistoryAdapter extends StarRatingAdapter {
	private List<HistoryBean> histories;

	public SearchHistoryAdapter(List<HistoryBean> histories) {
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
		SearchHistoryViewHolder v = null;
		if (convertView == null) {
			v = new SearchHistoryViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(2130968753, parent, false);
			v.queryText = (TextView) convertView.findViewById(R.id.textView27);
			convertView.setTag(v);
		} else {
			v = (SearchHistoryViewHolder) convertView.getTag();
		}
		v.queryText.setText(histories.get(position).getQuerystr());
		return convertView;
	}
}
