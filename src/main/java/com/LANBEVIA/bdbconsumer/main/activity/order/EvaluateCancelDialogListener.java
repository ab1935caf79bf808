/*
 * A dialog button listener for the evaluation screen whose click handler has an empty body, so it
 * runs no code.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.content.DialogInterface;

class EvaluateCancelDialogListener implements DialogInterface.OnClickListener {
    final EvaluateActivity activity;

    EvaluateCancelDialogListener(EvaluateActivity evaluateActivity) {
        this.activity = evaluateActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
