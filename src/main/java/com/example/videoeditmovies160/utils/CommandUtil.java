package com.example.videoeditmovies160.utils;

/** Fills the %s places of an ffmpeg command line, giving the string FFmpegHandler runs. */
public class CommandUtil {
    public static String format(String command, String... args) {
        // Too few args for the %s places throws; extra args are ignored. Values are inserted
        // unquoted.
        return String.format(command, (Object[]) args);
    }
}
