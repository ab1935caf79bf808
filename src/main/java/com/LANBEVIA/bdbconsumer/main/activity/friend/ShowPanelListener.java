/*
 * On click, hides ChatActivity's toolbar and bottom bar, shows the top and bottom panels, and
 * hides the emoji fragment with the slide animations. It then sets emojiPanelShown to true, and
 * HidePanelRunnable makes the opposite view changes.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.LANBEVIA.bdbconsumer.R;

class ShowPanelListener implements View.OnClickListener {
    final ChatActivity chatActivity;

    ShowPanelListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(View v) {
        chatActivity.bottomBar.setVisibility(View.GONE);
        chatActivity.toolbar.setVisibility(View.GONE);
        chatActivity.panelTop.setVisibility(View.VISIBLE);
        chatActivity.panelBottom.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = chatActivity.fragmentManager.beginTransaction();
        // setCustomAnimations applies only to operations added after it in the same transaction,
        // so it must come before hide.
        transaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down);
        transaction.hide(chatActivity.emojiFragment);
        transaction.commit();
        chatActivity.emojiPanelShown = true;
    }
}
