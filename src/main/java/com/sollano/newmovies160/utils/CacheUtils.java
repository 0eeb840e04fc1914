package com.sollano.newmovies160.utils;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;

import java.util.Locale;

/** The app's cache folders (internal and external): their size and their clearing. */
public class CacheUtils {

    /** The size, like "0KB", "512KB" or "3.25MB". */
    public static String getTotalCacheSize(Context context) {
        // A negative length counts as 0, so a missing folder cannot lower the total.
        long size = Math.max(0, FileUtils.getLength(context.getCacheDir())) + Math.max(0, FileUtils.getLength(context.getExternalCacheDir()));
        // Under 1 MB the size is whole KB, rounded down: 1536 bytes gives 1KB, and 3407872 bytes
        // gives 3.25MB. Locale.US keeps the decimal point.
        return size < 1024 * 1024 ? size / 1024 + "KB" : String.format(Locale.US, "%.2fMB", size / 1048576.0);
    }

    public static void clearAllCache(Context context) {
        FileUtils.deleteAllInDir(context.getCacheDir());
        FileUtils.deleteAllInDir(context.getExternalCacheDir());
    }
}
