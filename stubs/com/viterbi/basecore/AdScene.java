package com.viterbi.basecore;

/** Stand-in for the ad SDK's ad scenes (ads are not part of this build). */
public enum AdScene {
    TAB_TWO
}
