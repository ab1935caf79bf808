/*
 * Passes each bank chosen through the BankBeanListener interface straight to
 * BankCardActivity.selectBank; it holds no state besides the activity reference.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import com.LANBEVIA.bdbconsumer.base.entity.BankBean;

/**
 * Forwards a selected bank to BankCardActivity.
 */
class BankSelectCallback implements com.LANBEVIA.bdbconsumer.base.listener.BankBeanListener {
    final BankCardActivity activity;

    BankSelectCallback(BankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBankSelected(BankBean bank) {
        activity.selectBank(bank);
    }
}
