/*
 * Passes every change of the search box text to FoucsShopActivity.filterShops, including an empty
 * string when the box is cleared.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the shop list as the search box changes.
 */
class ShopSearchWatcher implements TextWatcher {
    final FoucsShopActivity activity;

    ShopSearchWatcher(FoucsShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so filtering happens on each keystroke.
        activity.filterShops(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
