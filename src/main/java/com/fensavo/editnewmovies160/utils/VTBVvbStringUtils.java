package com.fensavo.editnewmovies160.utils;

import android.content.Context;
import android.text.TextUtils;

import com.fensavo.editnewmovies160.R;
import com.fensavo.editnewmovies160.dao.VbvDatabaseManager;
import com.fensavo.editnewmovies160.entitys.VbvRecordVideoEntity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.Locale;

/** ffmpeg commands, names and paths of saved videos. */
public class VTBVvbStringUtils {
    /** The command with its arguments filled in; numbers always with a '.' decimal point. */
    public static String getFFmpegCmd(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /** The name without characters a file name cannot hold (or blanks, which split the command). */
    public static String getSaveFileName(String name) {
        // null gives "". Removes \ / : * ? " < > | and all whitespace, e.g. "my clip: 1.mp4"
        // becomes "myclip1.mp4".
        return name == null ? "" : name.replaceAll("[\\\\/:*?\"<>|\\s]", "");
    }

    public static boolean isPathExist(String path) {
        // A null or empty path counts as missing.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static String getPersmissionsPrompt(Context context) {
        return context.getString(R.string.vbv_permission_prompt);
    }

    /** The picked video's file: its real path, else the path PictureSelector offers. */
    public static String getPictureSelectorPath(Context context, LocalMedia media) {
        // A null or missing real path falls back to the available path.
        return isPathExist(media.getRealPath()) ? media.getRealPath() : media.getAvailablePath();
    }

    /** Records a saved video under its tool's key, with its file name as the text. */
    public static void insert(Context context, String key, String path) {
        // The text is the last part of the path, e.g. "/x/clip.mp4" gives "clip.mp4".
        insert(context, key, path, new File(path).getName());
    }

    /** Records a saved video under its tool's key, with the given text and the current time. */
    public static void insert(Context context, String key, String path, String content) {
        VbvRecordVideoEntity entity = new VbvRecordVideoEntity();
        entity.setKey(key);
        entity.setPath(path);
        entity.setContent(content);
        // The creation time is the moment of insertion, in milliseconds.
        entity.setCreateTime(System.currentTimeMillis());
        // The insert runs on the calling thread.
        VbvDatabaseManager.getInstance(context).getRecordVideoDao().insert(entity);
    }
}
