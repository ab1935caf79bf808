/*
 * Caches the name text and check icon of one bank selection row.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BankSelectHolder {
    ImageView checkIcon;
    TextView nameText;
    final BankSelectAdapter adapter;

    BankSelectHolder(BankSelectAdapter bankSelectAdapter) {
        this.adapter = bankSelectAdapter;
    }
}
