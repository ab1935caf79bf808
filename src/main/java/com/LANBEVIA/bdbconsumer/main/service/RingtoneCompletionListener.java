/*
 * After each playback it rewinds the shared ringtone player to the start, so the next start() from
 * showNotification plays the whole sound.
 */
package com.LANBEVIA.bdbconsumer.main.service;

import android.media.MediaPlayer;

class RingtoneCompletionListener implements MediaPlayer.OnCompletionListener {

    final SocketService service;

    RingtoneCompletionListener(SocketService service){
        this.service = service;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
    }
}
