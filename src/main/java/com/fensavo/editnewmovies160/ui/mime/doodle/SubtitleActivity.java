package com.fensavo.editnewmovies160.ui.mime.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.blankj.utilcode.util.ImageUtils;
import com.viterbi.common.utils.ToastUtil;
import com.fensavo.editnewmovies160.R;
import com.fensavo.editnewmovies160.databinding.VbvActivitySubtitleBinding;
import com.fensavo.editnewmovies160.ui.mime.VideoToolActivity;
import com.fensavo.editnewmovies160.utils.VTBVvbStringUtils;

import java.io.File;

/**
 * 字幕: draws one line of text at the bottom of the video (rendered here to a transparent image of
 * the video's size, which ffmpeg overlays), then hands the result on to the record screen.
 */
public class SubtitleActivity extends VideoToolActivity<VbvActivitySubtitleBinding> {
    public SubtitleActivity() {
        super(R.layout.vbv_activity_subtitle, R.string.vbv_title_subtitle);
    }

    public static void startActivity(Context context, String videoFilePath, String key) {
        start(context, SubtitleActivity.class, videoFilePath, key);
    }

    /** Renders the text to a PNG, on the io thread, and overlays it. */
    @Override
    protected Command command() {
        // Blanks alone count as empty. The toast is then the only result, and no command is
        // returned.
        String text = binding.etSubtitle.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show(getString(R.string.vbv_toast_subtitle_empty));
            return null;
        }
        // The same file in the cache directory is used on every run, so each render replaces the
        // last one.
        String image = getCacheDir() + File.separator + "subtitle.png";
        return out -> {
            // The drawing runs inside the command, not when the button is tapped. It therefore
            // reads the video and writes the PNG on whatever thread runs the command.
            drawText(text, image);
            // overlay=0:0 lines up the PNG's top-left corner with the frame's. Because the PNG
            // matches the shown size, the text lands where it was drawn.
            return VTBVvbStringUtils.getFFmpegCmd("ffmpeg -y -i %s -i %s -filter_complex overlay=0:0 -preset superfast %s", videoFilePath, image, out);
        };
    }

    /** Saves the text, white with a dark shadow, centred near the bottom of a clear PNG as large as the shown video. */
    private void drawText(String text, String image) throws Exception {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoFilePath);
        int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        retriever.release();
        // Width and height are the stored frame. For a 90 or 270 rotation the shown frame is
        // swapped, e.g. a 1920x1080 frame at 90 gives a 1080x1920 image.
        if ("90".equals(rotation) || "270".equals(rotation)) {
            int w = width;
            width = height;
            height = w;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text is an eighth of the shorter side, e.g. 1080 / 8 = 135 px.
        paint.setTextSize(Math.min(width, height) / 8f);
        paint.setShadowLayer(3, 1, 1, Color.BLACK);
        // With CENTER alignment, x is the text's middle. y is the baseline at 90% of the height,
        // e.g. 1920 * 0.9 = 1728.
        new Canvas(bitmap).drawText(text, width / 2f, height * 0.9f, paint);
        // The last argument recycles the bitmap once it is saved, so it must not be used after
        // this.
        ImageUtils.save(bitmap, image, Bitmap.CompressFormat.PNG, true);
    }
}
