/*
 * Scrolls the friend list to the first row in the section of the letter picked in the side index.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import com.LANBEVIA.bdbconsumer.base.view.charSort.SectionListener;

class LetterChangedListener implements SectionListener {

	final RelationShipActivity activity;

	LetterChangedListener(RelationShipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterChanged(String letter) {
		int position = activity.sortAdapter.getPositionForSection(letter.charAt(0));
		// -1 means no row falls under that letter, so the list stays where it is.
		if (position != -1) {
			activity.listView.setSelection(position);
		}
	}
}
