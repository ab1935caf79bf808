/*
 * Shows the tapped image of CollectorDetailFromDeActivity's detail in an ImagePopup, using the
 * adapter position as an index into detail.getImgs().
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.view.ImagePopup;

class CollectorImageItemClickListener implements AdapterView.OnItemClickListener
{
    final CollectorDetailFromDeActivity activity;

    CollectorImageItemClickListener(CollectorDetailFromDeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        // Position i must fall within the images list, so the adapter's items must map one to one,
        // in order, onto detail.getImgs().
        ImagePopup.getInstance().show(activity, activity.detail.getImgs().get(i));
    }
}
