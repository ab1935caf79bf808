/*
 * Handles taps on the return-request image grid. Only a tap on an entry whose path is the literal
 * "add" starts adding a picture; taps on real pictures do nothing.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.view.View;
import android.widget.AdapterView;

class ApplyItemClickListener2 implements AdapterView.OnItemClickListener {
    final ApplyReturnActivity activity;

    ApplyItemClickListener2(ApplyReturnActivity applyReturnActivity) {
        this.activity = applyReturnActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (this.activity.imagePaths.get(i).equals("add")) {
            // No view triggers this call, so addPicture receives a null View.
            this.activity.addPicture((View) null);
        }
    }
}
