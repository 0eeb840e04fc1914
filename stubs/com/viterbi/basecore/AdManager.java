package com.viterbi.basecore;

import android.app.Activity;
import android.view.ViewGroup;

/** Stand-in for the ad SDK's ad manager: ads are not part of this build, so it shows nothing. */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void showBannerAd(Activity activity, ViewGroup container) {
    }

    public void resumeAd(Activity activity, String position) {
    }

    public void showFullScreenAd(Activity activity, AdScene scene) {
    }
}
