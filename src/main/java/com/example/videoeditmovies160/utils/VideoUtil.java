/*
 * Builds the editor's working paths under the external cache, falling back to the internal cache,
 * and wraps an ffmpeg trim in an RxJava Observable. trimVideo does nothing until it is subscribed
 * to. It then builds the command, runs it synchronously on an io thread, and delivers the output
 * path or an error on the main thread.
 */
package com.example.videoeditmovies160.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;

import java.io.File;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The editor's working folders (in the app's cache) and the trim step. */
public class VideoUtil {
    public static String getSaveEditThumbnailDir(Context context) {
        return getTrimmedVideoDir(context, "small_video/thumb");
    }

    public static String getTrimmedVideoDir(Context context, String dirName) {
        // getExternalCacheDir can return null when shared storage is unavailable, hence the
        // internal fallback. mkdirs creates missing parents and leaves an existing folder alone.
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), dirName);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getTrimmedVideoPath(Context context, String dirName, String prefix) {
        // The file name is the prefix followed by the current System.currentTimeMillis() value, so
        // calls made in different milliseconds get different names.
        return getTrimmedVideoDir(context, dirName) + File.separator + prefix + System.currentTimeMillis() + ".mp4";
    }

    /** Cuts startSec..endSec of srcPath into outPath with ffmpeg on an io thread; emits outPath on the main thread. */
    public static Observable<String> trimVideo(String srcPath, String outPath, long startSec, long endSec) {
        return Observable.<String>create(emitter -> {
            // -ss is the start and -t is the length in seconds, so 5..12 gives "-ss 5 -t 7". -y
            // overwrites an existing outPath.
            String command = CommandUtil.format("ffmpeg -y -ss %s -t %s -i %s -preset superfast %s",
                    String.valueOf(startSec), String.valueOf(endSec - startSec), srcPath, outPath);
            // executeSync blocks this io thread until ffmpeg ends, and onEnd then settles the
            // stream.
            new FFmpegHandler(null).executeSync(command, new OnHandleListener() {
                @Override
                public void onBegin() {
                }

                @Override
                public void onMsg(@NonNull String message) {
                }

                @Override
                public void onProgress(int progress, int duration) {
                }

                @Override
                public void onEnd(int resultCode, @NonNull String resultMsg) {
                    // Result code 0 emits outPath once and completes. Any other code fails the
                    // stream with resultMsg as the exception message.
                    if (resultCode == 0) {
                        emitter.onNext(outPath);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new Exception(resultMsg));
                    }
                }
            });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static void deleteFile(File file) {
        FileUtils.delete(file);
    }
}
