package com.example.videoeditmovies160.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Names for the editor's output files, from the current time. */
public class NameUtil {
    public static String newFileName() {
        // Locale.US keeps the digits ASCII; calls within one millisecond share a name.
        return "VE_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }
}
