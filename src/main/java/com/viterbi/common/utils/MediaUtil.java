/*
 * Reads a media file's duration with MediaMetadataRetriever and formats milliseconds for display.
 */
package com.viterbi.common.utils;

import android.media.MediaMetadataRetriever;

import java.util.Locale;

/**
 * Media length helper: getDuration(path) in ms (0 when unreadable), formatDuration(ms) as "mm:ss"
 * or "h:mm:ss".
 */
public class MediaUtil {
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // Released in finally on every path; an error from release itself is dropped.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static String formatDuration(long ms) {
        // Whole seconds, e.g. 3725000 ms gives 3725 s and "1:02:05"; 65000 ms gives "01:05".
        long s = ms / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
