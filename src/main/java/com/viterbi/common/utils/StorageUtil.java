package com.viterbi.common.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public class StorageUtil {
    /** The folder dir under the app's external files (its files when there is none), made when missing. */
    public static String getBaseFilePath(Context context, String dir) {
        // Null when external storage is not available.
        File base = context.getExternalFilesDir(null);
        File folder = new File(base == null ? context.getFilesDir() : base, dir);
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    /** Tells the media store about a saved file so galleries list it. */
    public static void notifyMediaScan(Context context, String path) {
        // The application context keeps the scan from holding an activity. A null MIME type lets
        // the scanner judge by extension.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
