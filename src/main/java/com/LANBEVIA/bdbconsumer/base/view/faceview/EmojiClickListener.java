package com.LANBEVIA.bdbconsumer.base.view.faceview;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class EmojiClickListener implements AdapterView.OnItemClickListener {
    final FaceFragment fragment;
    final List emojis;

    EmojiClickListener(FaceFragment f, List emojis) {
        this.fragment = f;
        this.emojis = emojis;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Index 17 is the delete cell that createPageView adds at the end of each page.
        if (position == fragment.columns * fragment.rows - 1) {
            if(fragment.listener != null){
                fragment.listener.onEmojiDelete();
            }
        } else {

            if(fragment.listener != null){
                // Padding cells on a short page pass a null Emoji to the listener.
                fragment.listener.onEmojiSelected((Emoji) emojis.get(position));
            }
        }
    }
}
