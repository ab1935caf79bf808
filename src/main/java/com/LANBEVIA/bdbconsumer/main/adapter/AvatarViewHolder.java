/*
 * Holds the avatar, icon and five text views of one row together with the `BuyTrackAdapter` that
 * created it, so those views are found once per row.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.base.until.CircleImageView;

class AvatarViewHolder {
    CircleImageView avatar;
    ImageView icon;
    TextView title;
    TextView nameText;
    TextView timeText;
    TextView contentText;
    TextView amountText;
    final BuyTrackAdapter adapter;

    AvatarViewHolder(BuyTrackAdapter buyTrackAdapter) {
        this.adapter = buyTrackAdapter;
    }
}
