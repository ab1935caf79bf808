/*
 * Sends taps in one section's option grid to SortSectionAdapter.toggleSelected. It passes the
 * tapped cell's text view and the id of the section's sub-item at the tapped position.
 */
package com.LANBEVIA.bdbconsumer.main.activity.sort;

import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.entity.SortBean;

class SubItemClickListener implements AdapterView.OnItemClickListener {
    final SortSectionAdapter adapter;
    final SortBean section;

    SubItemClickListener(SortSectionAdapter adapter, SortBean section) {
        this.adapter = adapter;
        this.section = section;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The cell's inner text view is passed because toggleSelected casts its view to TextView.
        View textView = view.findViewById(R.id.sort_text_item);
        adapter.toggleSelected(textView, section.getSubdata().get(
                position).getId());
    }
}
