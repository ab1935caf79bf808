/*
 * Reacts when the chat list stops scrolling: it hides the toolbar and bottom bar, shows the top
 * and bottom panels and hides the keyboard. When the list comes to rest on its first row, it asks
 * ChatActivity for the next older page of records by raising pageIndex and then calling
 * loadMessageRecords.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.view.View;
import android.widget.AbsListView;

class ChatScrollListener implements AbsListView.OnScrollListener {
    final ChatActivity chatActivity;

    ChatScrollListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Only the idle state is handled, so flings and touch scrolls leave the views as they
            // are until scrolling stops.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                chatActivity.toolbar.setVisibility(View.GONE);
                chatActivity.bottomBar.setVisibility(View.GONE);
                chatActivity.panelTop.setVisibility(View.VISIBLE);
                chatActivity.panelBottom.setVisibility(View.VISIBLE);
                chatActivity.hideKeyboard();
                if (view.getFirstVisiblePosition() == 0) {
                    // MessageRecordCallback steps pageIndex back down when a page comes back
                    // empty, so a later scroll to the top asks for the same page again.
                    chatActivity.pageIndex = chatActivity.pageIndex + 1;
                    chatActivity.loadMessageRecords();
                } else if (view.getFirstVisiblePosition() == chatActivity.messages.size() - 1) {
                    ;
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
