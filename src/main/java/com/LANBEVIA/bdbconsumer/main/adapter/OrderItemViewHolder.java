/*
 * Holds the views of one order row so they can be rebound: header texts, a scrollListview for the
 * order's items and eight separate action buttons. actionButtons can also hold action buttons as
 * one list.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.base.view.scrollListview;

import java.util.List;

/**
 * Caches the views of one order row: its header, item list and action buttons; keeps the owning
 * adapter reference.
 */
class OrderItemViewHolder {
    LinearLayout orderLayout;
    TextView shopNameText;
    TextView stateText;
    TextView orderNoText;
    TextView timeText;
    TextView totalPriceText;
    scrollListview itemListView;
    ImageView chatIcon;
    TextView postInfoButton;
    TextView delayReceiveButton;
    TextView confirmReceiveButton;
    TextView remindButton;
    TextView evaluateButton;
    TextView applyReturnButton;
    TextView cancelOrderButton;
    TextView payOrderButton;
    /**
     * A list of the row's action TextViews, kept in addition to the single button fields.
     */
    List<TextView> actionButtons;
    final OrderListAdapter adapter;

    OrderItemViewHolder(OrderListAdapter adapter) {
        this.adapter = adapter;
    }
}
