package com.marvhong.videoeffectmovies160.composer;

import com.marvhong.videoeffectmovies160.FillMode;
import com.marvhong.videoeffectmovies160.filter.GlFilter;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stands in for the video-effect library's Mp4Composer (re-encodes a video through a GL filter).
 * This one passes the video through unchanged on its own thread, then reports progress 1 and
 * completion, or the failure; the fill mode, filter, mute and flips are accepted and not applied.
 */
public class Mp4Composer {
    public interface Listener {
        void onProgress(double progress);

        void onCompleted();

        void onCanceled();

        void onFailed(Exception exception);
    }

    private final String srcPath;
    private final String destPath;
    private Listener listener;
    private volatile boolean canceled;

    public Mp4Composer(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    public Mp4Composer fillMode(FillMode fillMode) {
        return this;
    }

    public Mp4Composer filter(GlFilter filter) {
        return this;
    }

    public Mp4Composer mute(boolean mute) {
        return this;
    }

    public Mp4Composer flipHorizontal(boolean flip) {
        return this;
    }

    public Mp4Composer flipVertical(boolean flip) {
        return this;
    }

    public Mp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public Mp4Composer start() {
        new Thread(() -> {
            try {
                Files.copy(new File(srcPath).toPath(), new File(destPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                listener.onFailed(e);
                return;
            }
            if (canceled) {
                listener.onCanceled();
            } else {
                listener.onProgress(1);
                listener.onCompleted();
            }
        }).start();
        return this;
    }

    public void cancel() {
        canceled = true;
    }
}
