/*
 * Callback for a banner page click with its URL, one-based position and view.
 */
package com.LANBEVIA.bdbconsumer.base.view.CycleView;

import android.view.View;

public interface CycleViewClickListener
{
	public void onPageClick(String url, int position, View view);
}
