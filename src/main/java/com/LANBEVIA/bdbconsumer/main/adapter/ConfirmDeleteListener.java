/*
 * On confirmation, passes the captured bank card to the bank listener of the adapter's context.
 * That context must be a `BankCardActivity`, or the cast throws.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.DialogInterface;

import com.LANBEVIA.bdbconsumer.main.activity.wallet.BankCardActivity;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final BankCardDeleteListener parent;

    ConfirmDeleteListener(BankCardDeleteListener parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        ((BankCardActivity) parent.adapter.context).getBankListener().onBankSelected(parent.bankCard);
    }
}
