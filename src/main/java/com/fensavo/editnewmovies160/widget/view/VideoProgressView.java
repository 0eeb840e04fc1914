/*
 * Drives a VideoView from a row holding a play/pause button, a seek bar and a position/duration
 * label. setVideoView must come first, because every other method uses that view. Once the video
 * is prepared, this view keeps its MediaPlayer and starts playing. While the video plays, it
 * reposts itself as a Runnable every 200 ms to refresh the bar and label; pause, completion and
 * release stop that loop.
 */
package com.fensavo.editnewmovies160.widget.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Locale;

/**
 * Play/pause button, position bar and time of a VideoView, which it starts once prepared and plays
 * at the set speed.
 */
public class VideoProgressView extends LinearLayout implements Runnable {
    private final ImageView ivPlay;
    private final SeekBar seekBar;
    private final TextView tvTime;
    private VideoView videoView;
    /**
     * Null until the video is prepared and again after release; speed changes need it.
     */
    private MediaPlayer player;
    private float speed = 1f;

    public VideoProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        ivPlay = new ImageView(context);
        ivPlay.setImageResource(android.R.drawable.ic_media_play);
        ivPlay.setOnClickListener(v -> {
            // The button toggles on the VideoView's own playing state, not on the icon shown.
            if (videoView.isPlaying()) {
                pause();
            } else {
                start();
            }
        });
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags seek; the progress set by run() also fires this callback and
                // must not seek back.
                if (fromUser) {
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        tvTime = new TextView(context);
        addView(ivPlay);
        // Weight 1 with zero width gives the bar all the space left between the button and the
        // time.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(tvTime);
    }

    public void setVideoView(VideoView videoView) {
        this.videoView = videoView;
        videoView.setOnPreparedListener(mp -> {
            player = mp;
            start();
        });
        videoView.setOnCompletionListener(mp -> {
            stopProgress();
            ivPlay.setImageResource(android.R.drawable.ic_media_play);
        });
    }

    private void start() {
        videoView.start();
        applySpeed();
        ivPlay.setImageResource(android.R.drawable.ic_media_pause);
        // Clearing first keeps a single refresh loop when start runs while the video is already
        // playing.
        removeCallbacks(this);
        post(this);
    }

    public void pause() {
        videoView.pause();
        ivPlay.setImageResource(android.R.drawable.ic_media_play);
        stopProgress();
    }

    /** Plays the video (a newly set one too) from its start. */
    public void restart() {
        videoView.seekTo(0);
        start();
    }

    public void release() {
        stopProgress();
        videoView.stopPlayback();
        player = null;
    }

    public void stopProgress() {
        removeCallbacks(this);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        // A speed set while paused is only stored, and the next start applies it.
        if (videoView.isPlaying()) {
            applySpeed();
        }
    }

    private void applySpeed() {
        // Needs a prepared player and API 23 or later; on older devices playback stays at normal
        // speed.
        if (player != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
        }
    }

    @Override
    public void run() {
        int duration = videoView.getDuration();
        int position = videoView.getCurrentPosition();
        // The bar's units are milliseconds, so its progress and seekTo share one scale.
        seekBar.setMax(duration);
        seekBar.setProgress(position);
        tvTime.setText(time(position) + "/" + time(duration));
        postDelayed(this, 200);
    }

    private static String time(int ms) {
        // Minutes are not wrapped at the hour: 3725000 ms gives 62 minutes and 3725 % 60 = 5
        // seconds, shown as 62:05.
        return String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }
}
