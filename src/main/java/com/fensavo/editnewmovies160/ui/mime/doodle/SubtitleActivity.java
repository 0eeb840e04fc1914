package com.fensavo.editnewmovies160.ui.mime.doodle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.FileUtil;
import com.viterbi.common.utils.ToastUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.fensavo.editnewmovies160.R;
import com.fensavo.editnewmovies160.databinding.VbvActivitySubtitleBinding;
import com.fensavo.editnewmovies160.ui.mime.filter.VideoRecordActivity;
import com.fensavo.editnewmovies160.utils.VTBTimeUtils;
import com.fensavo.editnewmovies160.utils.VTBVvbStringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

/**
 * 字幕: draws one line of text at the bottom of the video (rendered here to a transparent image of
 * the video's size, which ffmpeg overlays), then hands the result on to the record screen.
 */
public class SubtitleActivity extends WrapperBaseActivity<VbvActivitySubtitleBinding, BasePresenter> {
    public static final String EXTRA_VIDEO_FILE_PATH = "EXTRA_VIDEO_FILE_PATH";

    private String videoFilePath;
    private String mKey;

    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;

    public static void startActivity(Context context, String videoFilePath, String key) {
        Intent intent = new Intent(context, SubtitleActivity.class);
        intent.putExtra(EXTRA_VIDEO_FILE_PATH, videoFilePath);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_subtitle);
    }

    @Override
    public void initView() {
        binding.include.setTitleStr(getString(R.string.vbv_title_subtitle));
        binding.include.setTitleRight(getString(R.string.iel_next));
        binding.include.tvTitleRight.setVisibility(View.VISIBLE);
        videoFilePath = getIntent().getStringExtra(EXTRA_VIDEO_FILE_PATH);
        mKey = getIntent().getStringExtra("key");
        binding.videoView.setVideoPath(videoFilePath);
        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.videoProgress.setVideoView(binding.videoView);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.iv_title_back) {
            finish();
        } else if (v.getId() == R.id.iv_title_right || v.getId() == R.id.tv_title_right) {
            String text = binding.etSubtitle.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.show(getString(R.string.vbv_toast_subtitle_empty));
                return;
            }
            DialogUtil.showConfirmDialog(mContext, "", getString(R.string.vbv_toast_warn_01), new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    binding.videoProgress.pause();
                    saveResult(text);
                }

                @Override
                public void cancel() {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.videoProgress.release();
    }

    /** Runs ffmpeg on an io thread; the output path, or "" when it fails, comes back on the main thread. */
    private void saveResult(String text) {
        String out = FileUtil.getDirPath(mContext, getString(R.string.file_name)) + File.separator
                + getString(R.string.vbv_title_subtitle) + VTBTimeUtils.getNowDate() + ".mp4";
        String image = getCacheDir() + File.separator + "subtitle.png";
        dialog.show();
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            drawText(text, image);
            String cmd = VTBVvbStringUtils.getFFmpegCmd("ffmpeg -y -i %s -i %s -filter_complex overlay=0:0 -preset superfast %s", videoFilePath, image, out);
            new FFmpegHandler(null).executeSync(cmd, new OnHandleListener() {
                @Override
                public void onBegin() {
                }

                @Override
                public void onMsg(@NonNull String msg) {
                }

                @Override
                public void onProgress(int progress, int maxProgress) {
                    mContext.runOnUiThread(() -> builder.setProgress(progress));
                }

                @Override
                public void onEnd(int result, @NonNull String msg) {
                    emitter.onNext(result == 0 ? out : "");
                }
            });
        }).onErrorReturnItem("").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    dialog.dismiss();
                    if (!StringUtils.isEmpty(path)) {
                        VideoRecordActivity.startActivity(mContext, path, mKey);
                        finish();
                    } else {
                        ToastUtil.show(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_subtitle)));
                    }
                });
    }

    /** Saves the text, white with a dark shadow, centred near the bottom of a clear PNG as large as the shown video. */
    private void drawText(String text, String image) throws Exception {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoFilePath);
        int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        retriever.release();
        if ("90".equals(rotation) || "270".equals(rotation)) {
            int w = width;
            width = height;
            height = w;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.min(width, height) / 8f);
        paint.setShadowLayer(3, 1, 1, Color.BLACK);
        new Canvas(bitmap).drawText(text, width / 2f, height * 0.9f, paint);
        ImageUtils.save(bitmap, image, Bitmap.CompressFormat.PNG, true);
    }
}
