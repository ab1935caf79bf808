/*
 * Handles a tap on one drop-down row: the adapter's owning DropDownListView takes the row's text
 * and its popup closes. The index listener, if one is set, then gets the row's position; without
 * one the tap only sets the text and closes.
 */
package com.LANBEVIA.bdbconsumer.base.view;

import android.view.View;

/**
 * Picks a row of the drop-down list: shows its text, closes the popup and reports the position.
 */
class ItemClickListener implements View.OnClickListener {
    final DropDownAdapter adapter;
    final String item;
    final int position;

    ItemClickListener(DropDownAdapter adapter, String item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DropDownListView owner = adapter.owner;
        owner.setText(item);
        owner.popup.dismiss();
        if (owner.indexListener != null) {
            owner.indexListener.onPositionSelected(position);
        }
    }
}
