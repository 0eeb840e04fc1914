package com.viterbi.basecore;

import android.app.Activity;

/** Stand-in for the ad SDK's core manager that attaches ads to a screen: it attaches nothing. */
public class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
    }
}
