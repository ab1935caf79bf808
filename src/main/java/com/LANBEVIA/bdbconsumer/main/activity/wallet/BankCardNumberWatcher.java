/*
 * Watches AddBankActivity's card-number field. Once at least 16 characters are entered, it looks
 * up the bank from the number and writes the matching bank name and code back into that activity.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.text.Editable;
import android.text.TextWatcher;

import com.LANBEVIA.bdbconsumer.base.until.BankCardUtil;

class BankCardNumberWatcher implements TextWatcher {
    final AddBankActivity activity;

    BankCardNumberWatcher(AddBankActivity addbankactivity) {
        this.activity = addbankactivity;
    }

    public void afterTextChanged(Editable editable) {
        int i = 0;
        // Shorter input leaves bankCode and the shown bank name as they were.
        if (editable.length() < 16) {
        	return;
        }
        String bankPrefix=BankCardUtil.getBankInfo(editable.toString()).split("\u00b7")[0];
        // This is a linear search over the parallel bankNames and bankCodes arrays. The first name
        // containing the prefix wins and its index picks the code, so both arrays must keep the
        // same length and order.
        for (; i < this.activity.bankNames.length; i++) {
            if (this.activity.bankNames[i].contains(bankPrefix)) {
                this.activity.bankCode = this.activity.bankCodes[i];
                this.activity.bankNameView.setText(this.activity.bankNames[i]);
                return;
            }
        }
        // When no known bank matches, the prefix is shown as the name and the bank code is
        // cleared.
        this.activity.bankCode = null;
        this.activity.bankNameView.setText(bankPrefix);
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k){
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {

    }
}
