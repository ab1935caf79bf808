/*
 * Starts a fresh message lookup on tap. The list is cleared; then empty search text reloads all
 * records, while any other text runs a search with it.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import android.view.View;

class MessageSearchClickListener implements View.OnClickListener
{
	final MessageFragment fragment;

	MessageSearchClickListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{
		fragment.messages.clear();
		fragment.searchText = fragment.searchInput.getText().toString();
		if (fragment.isEmptyString(fragment.searchText))
			fragment.loadRecords();
		else
			fragment.searchRecords();
	}
}
