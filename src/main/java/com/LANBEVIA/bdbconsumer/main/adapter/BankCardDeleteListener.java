/*
 * Reacts to a tap on a bank card's delete icon by asking for confirmation in a dialog whose
 * message ends with the card's last four digits. The confirm button goes to
 * `ConfirmDeleteListener`, which hands the captured `BankBean` to the activity. The cancel button
 * goes to `CancelDeleteListener`. The card number needs at least four characters.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.entity.BankBean;

class BankCardDeleteListener implements View.OnClickListener {
    final BankCardAdapter adapter;
    final String cardNo;
    final BankBean bankCard;

    BankCardDeleteListener(BankCardAdapter adapter, String cardNo, BankBean bankCard) {
        this.adapter = adapter;
        this.cardNo = cardNo;
        this.bankCard = bankCard;
    }

    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context, 3);
        builder.setTitle("提示");
        builder.setMessage("是否删除银行卡\n**** **** **** " + cardNo.substring(-4 + cardNo.length()));
        builder.setPositiveButton("确认", new ConfirmDeleteListener(this));
        builder.setNegativeButton("取消", new CancelDeleteListener(this));
        builder.create().show();
    }
}
