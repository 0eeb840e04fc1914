/*
 * Wraps one MediaPlayer per music file. The constructor registers the callbacks and starts
 * asynchronous preparation, so play and seekTo belong after onPrepared. Every callback goes to the
 * single listener set later, and events that happen before it is set are dropped. onProgress fires
 * only when a seek completes, and it carries the position reached in ms.
 */
package com.example.videoeditmovies160.utils;

import android.media.MediaPlayer;

/** Plays a music file with the platform's MediaPlayer, prepared at once; tells the listener when ready or done. */
public class PlayerUtil {
    public interface Listener {
        void onPrepared();

        void onProgress(int progress);

        void onComplete();
    }

    public final MediaPlayer mediaPlayer = new MediaPlayer();
    private Listener listener;

    public PlayerUtil(String path) {
        mediaPlayer.setOnPreparedListener(mp -> {
            if (listener != null) {
                listener.onPrepared();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onComplete();
            }
        });
        mediaPlayer.setOnSeekCompleteListener(mp -> {
            if (listener != null) {
                listener.onProgress(mp.getCurrentPosition());
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            // Preparation finishes in the background and is reported through the prepared callback
            // above. A bad path is only printed, which leaves the player unprepared.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void seekTo(int ms) {
        mediaPlayer.seekTo(ms);
    }

    public void play() {
        mediaPlayer.start();
    }

    public void pause() {
        // The isPlaying check means pause is skipped when nothing is playing.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void release() {
        mediaPlayer.release();
    }
}
