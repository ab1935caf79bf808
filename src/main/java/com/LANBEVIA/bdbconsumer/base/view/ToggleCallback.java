/*
 * Callback interface with separate notifications for an opened state and a closed state.
 */
package com.LANBEVIA.bdbconsumer.base.view;

public interface ToggleCallback {
	public void onOpened();
	public void onClosed();
}
