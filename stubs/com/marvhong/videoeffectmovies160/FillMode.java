package com.marvhong.videoeffectmovies160;

/** Stands in for the video-effect library's FillMode: how a frame fits the output size. */
public enum FillMode {
    PRESERVE_ASPECT_FIT
}
