/*
 * Caches the views of one review row for CriticismAdapter. The adapter fills the fields once when
 * it inflates the row and reads them back from the view tag on reuse.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.base.until.CircleImageView;
import com.LANBEVIA.bdbconsumer.base.view.MyGridView;

class CriticismViewHolder {
    TextView time;
    LinearLayout starLayout;
    TextView nickname;
    CircleImageView avatar;
    TextView stateText;
    TextView comment;
    MyGridView imageGrid;
    final CriticismAdapter adapter;

    CriticismViewHolder(CriticismAdapter adapter) {
        this.adapter = adapter;
    }
}
