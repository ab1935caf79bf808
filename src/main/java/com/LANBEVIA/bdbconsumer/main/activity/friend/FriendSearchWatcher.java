/*
 * Passes every change of the search box text to RelationShipActivity.filterFriends, including an
 * empty string when the box is cleared.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the friend list as the search box changes.
 */
class FriendSearchWatcher implements TextWatcher {
    final RelationShipActivity activity;

    FriendSearchWatcher(RelationShipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so filtering happens on each keystroke.
        activity.filterFriends(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
