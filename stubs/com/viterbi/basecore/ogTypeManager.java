package com.viterbi.basecore;

import android.app.Activity;
import android.view.ViewGroup;

/** Stand-in for the ad SDK's banner and full-screen ad manager: it shows nothing. */
public class ogTypeManager {
    private static final ogTypeManager INSTANCE = new ogTypeManager();

    public static ogTypeManager getInstance() {
        return INSTANCE;
    }

    public void showBannerAd(Activity activity, ViewGroup container) {
    }

    public void showFullScreenAd(Activity activity, AdScene scene) {
    }
}
