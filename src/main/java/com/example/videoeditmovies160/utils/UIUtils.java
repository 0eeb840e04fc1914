package com.example.videoeditmovies160.utils;

import android.content.res.Resources;

import com.blankj.utilcode.util.StringUtils;

/** Sizes in the display's density and strings of the app, without a Context at hand. */
public class UIUtils {
    public static int dp2px(int dp) {
        // System display metrics, not an Activity's. E.g. 8 dp at density 2.75 gives 22 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int px2dp(int px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static String getString(int resId) {
        return StringUtils.getString(resId);
    }
}
