/*
 * PreferenceActivity variant of the sliding-menu host, forwarding lifecycle, key, view lookup and
 * content-view calls to a SlidingMenuHelper. Unlike the other hosts, it builds the helper before
 * super.onCreate, so the helper already exists if the base class sets content during its own
 * creation.
 */
package com.LANBEVIA.bdbconsumer.base.until.slideMenu.app;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

public class SlidingPreferenceActivity extends PreferenceActivity {

	private SlidingMenuHelper menuHelper;

	public void attachToMenu(View content, LayoutParams layoutparams) {
		menuHelper.attachToMenu(content, layoutparams);
	}

	@Override
	public View findViewById(int id) {
		// Views in the preference content are found first; only a miss falls back to the menu
		// layout.
		View v = super.findViewById(id);
		if (v != null)
			return v;
		return menuHelper.findMenuView(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must precede super.onCreate, because the base onCreate may call the overridden
		// setContentView, which needs menuHelper to be non-null.
		menuHelper = new SlidingMenuHelper(this);
		super.onCreate(savedInstanceState);
		menuHelper.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The helper sees each key release first; the platform handles it only when the helper
		// returns false.
		boolean b = menuHelper.handleKeyUp(keyCode, event);
		if (!b)
			b = super.onKeyUp(keyCode, event);
		return b;
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after content is in place, letting the helper finish wiring the menu around it.
		menuHelper.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		menuHelper.onSaveState(outState);
	}

	public void setBehindContentView(View v) {
		attachToMenu(v, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(int id) {
		// The id and View overloads both end in the two-argument form, so any content set here is
		// registered with the helper.
		setContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setContentView(View v) {
		setContentView(v, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View v, LayoutParams params) {
		super.setContentView(v, params);
		menuHelper.registerContentView(v, params);
	}
}
