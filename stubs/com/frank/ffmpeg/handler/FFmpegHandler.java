package com.frank.ffmpeg.handler;

import android.os.Handler;

import com.frank.ffmpeg.listener.OnHandleListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the FFmpeg library's command handler (a bundled native ffmpeg): runs the host's
 * {@code ffmpeg} program instead. Callbacks arrive on the calling thread; the Handler is not used.
 */
public class FFmpegHandler {
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    public FFmpegHandler(Handler handler) {
    }

    /** Runs the command (with or without a leading "ffmpeg") and blocks until ffmpeg ends. */
    public void executeSync(String cmd, OnHandleListener listener) {
        List<String> args = split(cmd);
        if (!args.isEmpty() && args.get(0).equals("ffmpeg")) {
            args.remove(0);
        }
        args.add(0, "ffmpeg");
        args.add(1, "-nostdin");
        args.add(2, "-y");
        listener.onBegin();
        String last = "";
        try {
            Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            int duration = 0;
            int percent = -1;
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.trim().isEmpty()) continue;
                last = line;
                listener.onMsg(line);
                Matcher m = DURATION.matcher(line);
                if (duration == 0 && m.find()) {
                    duration = millis(m);
                }
                m = TIME.matcher(line);
                if (duration > 0 && m.find() && Math.min(100, millis(m) * 100L / duration) != percent) {
                    percent = (int) Math.min(100, millis(m) * 100L / duration);
                    listener.onProgress(percent, duration);
                }
            }
            listener.onEnd(process.waitFor(), last);
        } catch (IOException e) {
            listener.onEnd(-1, String.valueOf(e.getMessage()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            listener.onEnd(-1, last);
        }
    }

    private static int millis(Matcher m) {
        return (int) ((Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                + Double.parseDouble(m.group(3))) * 1000);
    }

    /** Splits on blanks; single or double quotes keep blanks inside one argument. */
    private static List<String> split(String cmd) {
        List<String> args = new ArrayList<>();
        StringBuilder arg = null;
        char quote = 0;
        for (char c : cmd.toCharArray()) {
            if (quote != 0 ? c == quote : c == '\'' || c == '"') {
                quote = quote != 0 ? 0 : c;
                if (arg == null) arg = new StringBuilder();
            } else if (quote == 0 && Character.isWhitespace(c)) {
                if (arg != null) args.add(arg.toString());
                arg = null;
            } else {
                if (arg == null) arg = new StringBuilder();
                arg.append(c);
            }
        }
        if (arg != null) args.add(arg.toString());
        return args;
    }
}
