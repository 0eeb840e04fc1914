package com.viterbi.common.utils;

import android.content.Context;

/** The app's save folders, and the media scan of what is saved there. */
public class FileUtil {
    /** The folder dir under the app's storage, made when missing. */
    public static String getDirPath(Context context, String dir) {
        return StorageUtil.getBaseFilePath(context, dir);
    }

    public static String getSaveFolder(Context context, String dir) {
        // Same folder as getDirPath.
        return getDirPath(context, dir);
    }

    public static void scanFile(Context context, String path) {
        // path is the full path of a file already saved.
        StorageUtil.notifyMediaScan(context, path);
    }
}
