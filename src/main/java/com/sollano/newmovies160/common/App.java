package com.sollano.newmovies160.common;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/** The application: readies the utility library the screens use. */
public class App extends Application {
    /** The user agreement and the privacy policy, pages shipped in the assets. */
    public static final String TERMS_URL = "file:///android_asset/terms.html";
    public static final String PRIVACY_URL = "file:///android_asset/privacy.html";
    /** The channel this build is published through, handed to the privacy page. */
    public static final String CHANNEL_TYPE = "official";

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any screen, or the database seed, uses the utility library, since the
        // library gets the application from this call.
        Utils.init(this);
    }
}
