/*
 * Shows a tapped grid image in the ImagePopup instance, picking the image by click position from
 * the image list of the activity's lotDetail.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.view.ImagePopup;

class CollectorImageClickListener implements AdapterView.OnItemClickListener {
	
	final CollectorDetailActivity activity;
	
 CollectorImageClickListener(CollectorDetailActivity collectorDetailActivity) {
	 this.activity= collectorDetailActivity;
}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position must line up with getImgs(); a cell index past the end of that list makes get
		// throw.
		ImagePopup.getInstance().show(activity,
				activity.lotDetail.getImgs().get(position));
	}

}
