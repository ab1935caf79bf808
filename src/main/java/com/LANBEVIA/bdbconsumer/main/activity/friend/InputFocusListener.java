/*
 * Swaps the background of ChatActivity's input layout as focus changes: little_box_on while the
 * field has focus, and little_box once it loses it.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.view.View;

import com.LANBEVIA.bdbconsumer.R;

class InputFocusListener implements View.OnFocusChangeListener {
    final ChatActivity chatActivity;

    InputFocusListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus == true) {
            chatActivity.inputLayout.setBackgroundResource(R.drawable
                    .little_box_on);
        } else {
            chatActivity.inputLayout.setBackgroundResource(R.drawable
                    .little_box);
        }
    }
}
