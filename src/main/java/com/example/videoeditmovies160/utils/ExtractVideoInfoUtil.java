package com.example.videoeditmovies160.utils;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

/** Reads a video's facts with the platform's MediaMetadataRetriever. */
public class ExtractVideoInfoUtil {
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public ExtractVideoInfoUtil(String path) {
        // setDataSource throws IllegalArgumentException for a path it can't open, so construction
        // fails.
        retriever.setDataSource(path);
    }

    /** The duration in ms, as a number string. */
    public String getVideoLength() {
        // Null when the file has no duration entry; check before parsing.
        return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    /**
     * Call once finished; the retriever holds native resources.
     */
    public void release() {
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
