/*
 * Confirm-button listener that deletes one evaluation image, where position picks the item and
 * index picks its image. The same index is removed from the uploaded paths stored under the item's
 * procode in picsByProcode and from the item's shown path list. The adapter is then refreshed.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.content.DialogInterface;

import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean1;

import java.util.List;

class EvaluateRemoveDialogListener implements DialogInterface.OnClickListener {
    final int index;
    final int position;
    final EvaluateActivity activity;

    EvaluateRemoveDialogListener(EvaluateActivity evaluateActivity, int i, int i2) {
        this.activity = evaluateActivity;
        this.position = i;
        this.index = i2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ((List) this.activity.picsByProcode.get(this.activity.items.get(this.position).getProcode())).remove(this.index);
        // The same index is used for both lists, so they must stay aligned. For example, index 1
        // drops the second uploaded path and the second shown path.
        this.activity.items.get(this.position).getPath().remove(this.index);
        // Restore the "add" placeholder if it is missing
        if (!this.activity.items.get(this.position).getPath().contains("add")) {
            this.activity.items.get(this.position).getPath().add("add");
        }
        this.activity.evaluateAdapter.notifyDataSetChanged();
    }
}
