package com.frank.ffmpeg.listener;

/** Stand-in for the FFmpeg library's listener of a running command (see FFmpegHandler). */
public interface OnHandleListener {
    void onBegin();

    void onMsg(String msg);

    /** progress in percent of the input's duration (ms). */
    void onProgress(int progress, int duration);

    void onEnd(int resultCode, String resultMsg);
}
