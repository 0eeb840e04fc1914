package com.fensavo.editnewmovies160.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates of records and time stamps for the names of saved files. */
public class VTBTimeUtils {
    public static String formatDateTime(long time, String pattern) {
        // A new formatter is made on each call, since a SimpleDateFormat must not be shared
        // between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatDateTime(long time) {
        return formatDateTime(time, "yyyy-MM-dd HH:mm");
    }

    /** The current time as a number, e.g. 20240131235959. */
    public static long currentDateParserLong() {
        // The value has 14 digits, e.g. 20240131235959, which fits easily in a long.
        return Long.parseLong(getNowDate());
    }

    public static String getNowDate() {
        // Time is resolved to the second, so two calls in the same second give the same stamp.
        return formatDateTime(System.currentTimeMillis(), "yyyyMMddHHmmss");
    }
}
