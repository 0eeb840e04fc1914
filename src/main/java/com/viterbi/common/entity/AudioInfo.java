package com.viterbi.common.entity;

import java.io.Serializable;

/** An audio file picked from the audio list: name, path and duration (ms). */
public class AudioInfo implements Serializable {
    private final String name;
    private final String path;
    /**
     * Duration in ms as read from the media store. The class is Serializable so it can travel as
     * an Intent extra.
     */
    private final long duration;

    public AudioInfo(String name, String path, long duration) {
        this.name = name;
        this.path = path;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }
}
