package com.viterbi.basecore;

/** Stand-in for the ad SDK's ad positions (ads are not part of this build). */
public class AdConfig {
    public static final String DEFAULT_POSITION = "default";
}
