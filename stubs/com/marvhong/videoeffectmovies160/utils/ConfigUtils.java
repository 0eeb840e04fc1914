package com.marvhong.videoeffectmovies160.utils;

import com.marvhong.videoeffectmovies160.helper.MagicFilterType;

/** Stands in for the video-effect library's settings: the filter type now chosen. */
public class ConfigUtils {
    private static final ConfigUtils INSTANCE = new ConfigUtils();
    private MagicFilterType magicFilterType = MagicFilterType.NONE;

    public static ConfigUtils getInstance() {
        return INSTANCE;
    }

    public MagicFilterType getMagicFilterType() {
        return magicFilterType;
    }

    public void setMagicFilterType(MagicFilterType type) {
        magicFilterType = type;
    }
}
