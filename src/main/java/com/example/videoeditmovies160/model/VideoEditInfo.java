package com.example.videoeditmovies160.model;

/** One thumbnail of the trim strip: the saved frame's file and its time in the video (ms). */
public class VideoEditInfo {
    public String path;
    /**
     * Milliseconds from the video's start; the frame file is named after it too.
     */
    public long time;
}
