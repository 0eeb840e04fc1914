/*
 * Plays a local file through ExoPlayer on the main looper and polls it from a main-thread Handler,
 * so the player and the listener are used on one thread. setUpdateListener starts the poll, which
 * keeps reposting itself until release() removes it and frees the player.
 */
package com.fensavo.editnewmovies160.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import java.io.File;

/**
 * A local video on ExoPlayer. While a progress listener is set it hears the position every half
 * second once the video is ready (the first time through onFirstTimeUpdate).
 */
public class VideoPlayer {
    private final ExoPlayer player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnProgressUpdateListener updateListener;
    /**
     * Set to false after the first ready tick and never set back, so a listener set later does not
     * get onFirstTimeUpdate again.
     */
    private boolean firstUpdate = true;
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Ticks with no listener, or before the media is ready, report nothing but still
            // repost.
            if (updateListener != null && player.getPlaybackState() == Player.STATE_READY) {
                if (firstUpdate) {
                    firstUpdate = false;
                    updateListener.onFirstTimeUpdate(player.getCurrentPosition(), player.getBufferedPosition());
                }
                updateListener.onProgressUpdate(player.getCurrentPosition(), player.getBufferedPosition(), player.getDuration());
            }
            // Reposts on every path, so the poll runs every 500 ms for the player's whole life,
            // until release().
            handler.postDelayed(this, 500);
        }
    };

    public VideoPlayer(Context context) {
        // Building on the main looper lets the handler's main-thread task read the player
        // directly.
        player = new ExoPlayer.Builder(context).setLooper(Looper.getMainLooper()).build();
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public void initMediaSource(Context context, String path) {
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(path))));
        player.prepare();
    }

    public void setUpdateListener(OnProgressUpdateListener listener) {
        updateListener = listener;
        // Removing first keeps a single polling chain even when the listener is replaced.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void play(boolean play) {
        player.setPlayWhenReady(play);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public void release() {
        handler.removeCallbacks(progressTask);
        player.release();
    }

    public interface OnProgressUpdateListener {
        void onProgressUpdate(long currentPosition, long bufferedPosition, long totalDuration);

        void onFirstTimeUpdate(long currentPosition, long bufferedPosition);
    }
}
