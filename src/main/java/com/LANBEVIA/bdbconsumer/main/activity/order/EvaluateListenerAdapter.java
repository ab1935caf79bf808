/*
 * Forwards order-detail adapter events to the evaluation activity. An add click selects item i,
 * and an image event opens the delete dialog for item i, image i2.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import com.LANBEVIA.bdbconsumer.main.adapter.OrderDetailListener;

class EvaluateListenerAdapter implements OrderDetailListener {
    final EvaluateActivity activity;

    EvaluateListenerAdapter(EvaluateActivity evaluateActivity) {
        this.activity = evaluateActivity;
    }

    @Override
    public void onAddClick(int i) {
        this.activity.setCurrentItem(i);
    }

    @Override
    public void onImageReplaced(int i, int i2) {
        this.activity.showDeleteDialog(i, i2);
    }
}
