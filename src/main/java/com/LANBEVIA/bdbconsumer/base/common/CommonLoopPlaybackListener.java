/*
 * MediaPlayer completion listener that rewinds the finished player to position zero, so playback
 * can resume from the beginning.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.media.MediaPlayer;

class CommonLoopPlaybackListener implements MediaPlayer.OnCompletionListener {
    final CommonActivity activity;

    CommonLoopPlaybackListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
    }
}
