package com.fensavo.editnewmovies160.ui.mime.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.fensavo.editnewmovies160.databinding.VbvActivityFilterBinding;
import com.fensavo.editnewmovies160.utils.VTBTimeUtils;
import com.fensavo.editnewmovies160.utils.VTBVvbStringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

/**
 * 滤镜: exports the video through the chosen colour filter, then hands the result on to the
 * record screen.
 */
public class FilterActivity extends WrapperBaseActivity<VbvActivityFilterBinding, BasePresenter> {
    public static final String EXTRA_VIDEO_FILE_PATH = "EXTRA_VIDEO_FILE_PATH";
    /** ffmpeg filters of the radio buttons, in their order: black-and-white, sepia, invert. */
    private static final String[] FILTERS = {"hue=s=0",
            "colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131", "negate"};

    private String videoFilePath;
    private String mKey;

    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;

    public static void startActivity(Context context, String videoFilePath, String key) {
        Intent intent = new Intent(context, FilterActivity.class);
        intent.putExtra(EXTRA_VIDEO_FILE_PATH, videoFilePath);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_filter);
    }

    @Override
    public void initView() {
        binding.include.setTitleStr(getString(R.string.vbv_title_filter));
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
            View checked = findViewById(binding.rgFilter.getCheckedRadioButtonId());
            String filter = FILTERS[binding.rgFilter.indexOfChild(checked)];
            DialogUtil.showConfirmDialog(mContext, "", getString(R.string.vbv_toast_warn_01), new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    binding.videoProgress.pause();
                    saveResult(filter);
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
    private void saveResult(String filter) {
        String out = FileUtil.getDirPath(mContext, getString(R.string.file_name)) + File.separator
                + getString(R.string.vbv_title_filter) + VTBTimeUtils.getNowDate() + ".mp4";
        String cmd = VTBVvbStringUtils.getFFmpegCmd("ffmpeg -y -i %s -vf %s -preset superfast %s", videoFilePath, filter, out);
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
                        ToastUtil.show(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_filter)));
                    }
                });
    }
}
