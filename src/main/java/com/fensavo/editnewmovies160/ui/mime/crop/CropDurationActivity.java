package com.fensavo.editnewmovies160.ui.mime.crop;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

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
import com.fensavo.editnewmovies160.databinding.VbvActivityCropDurationBinding;
import com.fensavo.editnewmovies160.ui.mime.filter.VideoRecordActivity;
import com.fensavo.editnewmovies160.utils.VTBTimeUtils;
import com.fensavo.editnewmovies160.utils.VTBVvbStringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * 时长裁剪: cuts the video to the range between the start and end bars (milliseconds of the
 * video), then hands the result on to the record screen.
 */
public class CropDurationActivity extends WrapperBaseActivity<VbvActivityCropDurationBinding, BasePresenter> {
    public static final String EXTRA_VIDEO_FILE_PATH = "EXTRA_VIDEO_FILE_PATH";

    private String videoFilePath;
    private String mKey;

    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;

    public static void startActivity(Context context, String videoFilePath, String key) {
        Intent intent = new Intent(context, CropDurationActivity.class);
        intent.putExtra(EXTRA_VIDEO_FILE_PATH, videoFilePath);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_crop_duration);
    }

    @Override
    public void initView() {
        binding.include.setTitleStr(getString(R.string.vbv_title_cropping));
        binding.include.setTitleRight(getString(R.string.iel_next));
        binding.include.tvTitleRight.setVisibility(View.VISIBLE);
        videoFilePath = getIntent().getStringExtra(EXTRA_VIDEO_FILE_PATH);
        mKey = getIntent().getStringExtra("key");
        binding.videoView.setVideoPath(videoFilePath);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoFilePath);
        int duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        try {
            retriever.release();
        } catch (IOException ignored) {
        }
        binding.sbStart.setMax(duration);
        binding.sbEnd.setMax(duration);
        binding.sbEnd.setProgress(duration);
        showRange();
        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.videoProgress.setVideoView(binding.videoView);
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showRange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        binding.sbStart.setOnSeekBarChangeListener(listener);
        binding.sbEnd.setOnSeekBarChangeListener(listener);
    }

    private void showRange() {
        binding.tvStart.setText(getString(R.string.vbv_crop_start, seconds(binding.sbStart.getProgress())));
        binding.tvEnd.setText(getString(R.string.vbv_crop_end, seconds(binding.sbEnd.getProgress())));
    }

    private static String seconds(int ms) {
        return String.format(Locale.US, "%.1fs", ms / 1000f);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.iv_title_back) {
            finish();
        } else if (v.getId() == R.id.iv_title_right || v.getId() == R.id.tv_title_right) {
            int start = binding.sbStart.getProgress();
            int end = binding.sbEnd.getProgress();
            if (end <= start) {
                ToastUtil.show(getString(R.string.vbv_toast_crop_range));
                return;
            }
            DialogUtil.showConfirmDialog(mContext, "", getString(R.string.vbv_toast_warn_01), new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    binding.videoProgress.pause();
                    saveResult(start, end);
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

    /** Runs ffmpeg on an io thread; the output path, or "" when ffmpeg fails, comes back on the main thread. */
    private void saveResult(int start, int end) {
        String out = FileUtil.getDirPath(mContext, getString(R.string.file_name)) + File.separator
                + getString(R.string.vbv_title_cropping) + VTBTimeUtils.getNowDate() + ".mp4";
        String cmd = VTBVvbStringUtils.getFFmpegCmd("ffmpeg -y -ss %.3f -i %s -t %.3f -preset superfast %s",
                start / 1000f, videoFilePath, (end - start) / 1000f, out);
        dialog.show();
        Observable.create((ObservableOnSubscribe<String>) emitter -> new FFmpegHandler(null).executeSync(cmd, new OnHandleListener() {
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
                })).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    dialog.dismiss();
                    if (!StringUtils.isEmpty(path)) {
                        VideoRecordActivity.startActivity(mContext, path, mKey);
                        finish();
                    } else {
                        ToastUtil.show(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_cropping)));
                    }
                });
    }
}
