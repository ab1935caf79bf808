/*
 * Hides the soft keyboard of the search input when the watched view loses focus. "input_method" is
 * the input method service name, and flag 2 is HIDE_NOT_ALWAYS.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class MessageFocusChangeListener implements View.OnFocusChangeListener {
	final MessageFragment fragment;

	MessageFocusChangeListener (MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus)
	{
		if (!hasFocus)
			((InputMethodManager)fragment.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 2);
	}
}
