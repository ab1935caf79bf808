/*
 * Reverses the panel view in ChatActivity by hiding the top and bottom panels and showing the
 * bottom bar and toolbar again, the opposite of what ShowPanelListener sets. It then calls
 * hideOrShow with a null view.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.view.View;

class HidePanelRunnable implements Runnable {
    final ChatActivity chatActivity;

    HidePanelRunnable(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void run() {
        chatActivity.panelTop.setVisibility(View.GONE);
        chatActivity.panelBottom.setVisibility(View.GONE);
        chatActivity.bottomBar.setVisibility(View.VISIBLE);
        chatActivity.toolbar.setVisibility(View.VISIBLE);
        chatActivity.hideOrShow(null);
    }
}
