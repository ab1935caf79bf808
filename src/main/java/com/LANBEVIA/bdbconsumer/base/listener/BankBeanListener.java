package com.LANBEVIA.bdbconsumer.base.listener;

import com.LANBEVIA.bdbconsumer.base.entity.BankBean;

/**
 * Callback that receives a BankBean through onBankSelected.
 */
public interface BankBeanListener {

    void onBankSelected(BankBean bean);
}
