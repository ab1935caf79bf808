/*
 * Click handler that closes the PopupWindow given at construction; it also keeps the
 * ChatMessageAdapter passed with it in a field.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.View;
import android.widget.PopupWindow;

class DismissClickListener implements View.OnClickListener {

    final ChatMessageAdapter parent;
    final PopupWindow window;

    DismissClickListener(ChatMessageAdapter parent, PopupWindow window) {
        this.parent = parent;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        this.window.dismiss();
    }
}
