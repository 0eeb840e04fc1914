package com.huantansheng.easyphotos;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for EasyPhotos' entry class: createAlbum(activity, showCamera, useWidth, engine) makes
 * an album builder whose start(callback) hands on to the platform's picker (ACTION_GET_CONTENT) and
 * reports the chosen file's path. A content Uri is copied into the cache folder first. The platform
 * picker has no count, length or camera options, so those setters take their values as given.
 */
public class EasyPhotos {
    private static final AtomicInteger KEYS = new AtomicInteger();

    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, boolean useWidth, ImageEngine engine) {
        return new AlbumBuilder(activity);
    }

    public static class AlbumBuilder {
        private final FragmentActivity activity;
        private String mimeType = "image/*";

        AlbumBuilder(FragmentActivity activity) {
            this.activity = activity;
        }

        /** Count of files to pick. */
        public AlbumBuilder setCount(int count) {
            return this;
        }

        public AlbumBuilder j(boolean value) {
            return this;
        }

        /** Videos only. */
        public AlbumBuilder onlyVideo() {
            mimeType = "video/*";
            return this;
        }

        /** Longest video, in seconds. */
        public AlbumBuilder setVideoMaxSecond(int seconds) {
            return this;
        }

        /** Shortest video, in seconds. */
        public AlbumBuilder setVideoMinSecond(int seconds) {
            return this;
        }

        /**
         * Opens the picker; the callback hears onResult(photos, false), or onCancel() when nothing
         * was picked.
         */
        public void start(SelectCallback callback) {
            AtomicReference<ActivityResultLauncher<String>> launcher = new AtomicReference<>();
            launcher.set(activity.getActivityResultRegistry().register("EasyPhotos" + KEYS.incrementAndGet(),
                    new ActivityResultContracts.GetContent(), uri -> {
                        launcher.get().unregister();
                        String path = uri == null ? null : path(uri);
                        if (path == null) {
                            callback.onCancel();
                            return;
                        }
                        ArrayList<Photo> photos = new ArrayList<>();
                        photos.add(new Photo(path));
                        callback.onResult(photos, false);
                    }));
            launcher.get().launch(mimeType);
        }

        private String path(Uri uri) {
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            String name = "picked_" + System.currentTimeMillis();
            try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    name = System.currentTimeMillis() + "_" + cursor.getString(0);
                }
            } catch (RuntimeException ignored) {
            }
            File file = new File(activity.getCacheDir(), name);
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return file.getPath();
            } catch (Exception e) {
                return null;
            }
        }
    }
}
