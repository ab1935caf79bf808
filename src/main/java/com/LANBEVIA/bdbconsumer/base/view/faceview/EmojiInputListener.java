/*
 * Callback for the emoji panel: one method for each picked emoji and one for the delete key.
 */
package com.LANBEVIA.bdbconsumer.base.view.faceview;

/**
 * Implemented by the activity hosting a FaceFragment to receive picked emojis and delete taps.
 */
public interface EmojiInputListener {
    public void onEmojiSelected(Emoji emoji);

    public void onEmojiDelete();
}
