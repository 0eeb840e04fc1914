package com.marvhong.videoeffectmovies160.filter;

import com.marvhong.videoeffectmovies160.helper.MagicFilterType;

/** Stands in for the video-effect library's GL filter: here it only names its filter type. */
public class GlFilter {
    public final MagicFilterType type;

    public GlFilter(MagicFilterType type) {
        this.type = type;
    }
}
