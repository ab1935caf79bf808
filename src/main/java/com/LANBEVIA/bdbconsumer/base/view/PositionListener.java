/*
 * Callback interface that receives the index of a selected position.
 */
package com.LANBEVIA.bdbconsumer.base.view;

public interface PositionListener{
	public void onPositionSelected(int position);
}
