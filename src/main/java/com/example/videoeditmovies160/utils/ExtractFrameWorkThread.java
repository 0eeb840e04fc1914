/*
 * Runs on its own thread. It opens the video with MediaMetadataRetriever, then for each of count
 * evenly spaced times it grabs the nearest sync frame, scales it to cover width x height, and
 * writes it as a JPEG named by its time in ms. It then hands a VideoEditInfo to the handler's
 * thread. stopExtract sets a volatile flag, which the loop checks before each frame and again
 * before posting.
 */
package com.example.videoeditmovies160.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;

import com.example.videoeditmovies160.model.VideoEditInfo;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes count frames spread evenly from startMs to endMs, saves each scaled to cover width x height
 * as a JPEG in outDir and posts it to the handler as message 0 with a VideoEditInfo.
 */
public class ExtractFrameWorkThread extends Thread {
    private final int width, height, count;
    private final Handler handler;
    private final String videoPath, outDir;
    private final long startMs, endMs;
    private volatile boolean stopped;

    public ExtractFrameWorkThread(int width, int height, Handler handler, String videoPath, String outDir,
                                  long startMs, long endMs, int count) {
        this.width = width;
        this.height = height;
        this.handler = handler;
        this.videoPath = videoPath;
        this.outDir = outDir;
        this.startMs = startMs;
        this.endMs = endMs;
        this.count = count;
    }

    @Override
    public void run() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            new File(outDir).mkdirs();
            // Integer step between frames. For example, 0 to 10000 ms with 10 frames gives 1000,
            // so the times are 0, 1000, ... 9000 and endMs itself is never sampled. A count of
            // zero throws here, and the catch ends the thread without frames.
            long interval = (endMs - startMs) / count;
            for (int i = 0; i < count && !stopped; i++) {
                long time = startMs + i * interval;
                // The retriever takes microseconds, hence the multiplication by 1000.
                // OPTION_CLOSEST_SYNC returns the key frame nearest that time, not an exact frame.
                Bitmap frame = retriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                // A time with no frame is skipped, so fewer than count messages can arrive.
                if (frame == null) {
                    continue;
                }
                File file = new File(outDir, time + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // Taking the larger ratio makes the scaled frame cover the target box and
                    // overflow it in one direction. For example, a 1920x1080 frame for 100x150
                    // gives max(0.052, 0.139) = 0.139, which is about 267x150.
                    float scale = Math.max((float) width / frame.getWidth(), (float) height / frame.getHeight());
                    Bitmap.createScaledBitmap(frame, Math.round(frame.getWidth() * scale), Math.round(frame.getHeight() * scale), true)
                            .compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
                VideoEditInfo info = new VideoEditInfo();
                info.path = file.getAbsolutePath();
                info.time = time;
                // The flag is checked again after the slow file write, so a stop that arrives
                // during the write suppresses this message.
                if (!stopped) {
                    handler.sendMessage(handler.obtainMessage(0, info));
                }
            }
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopExtract() {
        stopped = true;
    }
}
