/*
 * Scrolls the focused-shop list to the first row of the letter the side bar reports, looking it up
 * by the letter's first character only. When the adapter returns -1 for that section, the list
 * stays where it is.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import com.LANBEVIA.bdbconsumer.base.view.charSort.SectionListener;

class FoucsShopSectionListener implements SectionListener {
    final FoucsShopActivity foucsShopActivity;

    FoucsShopSectionListener(FoucsShopActivity foucsShopActivity) {
        this.foucsShopActivity = foucsShopActivity;
    }

    @Override
    public void onLetterChanged(String string) {
        int position = foucsShopActivity.shopAdapter.getPositionForSection(string.charAt(0));
        if (position != -1) {
            foucsShopActivity.shopListView.setSelection(position);
        }
    }
}
