/*
 * Caches the text views and delete icon of one bank card row for reuse through the row's tag.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BankCardHolder {
    TextView bankName;
    TextView bankType;
    TextView cardNumber;
    ImageView deleteButton;
    TextView holderName;
    final BankCardAdapter adapter;

    BankCardHolder(BankCardAdapter adapter) {
        this.adapter = adapter;
    }
}
