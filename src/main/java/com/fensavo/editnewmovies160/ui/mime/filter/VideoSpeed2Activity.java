/*
 * Lets the user pick a playback speed from six steps, previews it, and re-encodes the video at
 * that speed with FFmpeg. When the seek bar's thumb is released, its progress is mapped to an
 * entry of speedArr, which is stored in speed and passed to the preview. After the user confirms,
 * the preview is paused and saveResult runs ffmpeg on an io thread, emitting the output path or an
 * empty string. Back on the UI thread, a path opens VideoRecordActivity with it and the key, and
 * an empty string shows an error. The subscription is kept so onDestroy can dispose it.
 */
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
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.FileUtil;
import com.viterbi.common.utils.LogUtil;
import com.viterbi.common.utils.ToastUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.fensavo.editnewmovies160.R;
import com.fensavo.editnewmovies160.databinding.VbvActivityVideoSpeed2Binding;
import com.fensavo.editnewmovies160.utils.VTBTimeUtils;
import com.fensavo.editnewmovies160.utils.VTBVvbStringUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

public class VideoSpeed2Activity extends WrapperBaseActivity<VbvActivityVideoSpeed2Binding, BasePresenter> {
    /**
     * These are the speeds the seek bar can select, in order. speed starts at 1, so saving without
     * touching the bar encodes at normal speed.
     */
    private float[] speedArr = {0.5f, 1f, 1.5f, 2f, 2.5f, 3f};
    public static final String EXTRA_VIDEO_FILE_PATH = "EXTRA_VIDEO_FILE_PATH";

    private String videoFilePath;
    private float speed = 1f;

    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;

    private String mKey;
    private Disposable saveDisposable;

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // The progress widget drives the VideoView, and the speed chosen below reaches the preview
        // through it.
        binding.videoProgress.setVideoView(binding.videoView);
        binding.seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Splits the progress into speedArr.length equal bands and picks that band's
                // entry. Progress 40 gives 40 / (100/6) = 2.4, so index 2 and speed 1.5. Progress
                // 100 gives index 6, which the clamp turns into 5, so speed 3.
                int index = (int) (seekBar.getProgress() * 1.0 / (100.0 / speedArr.length));
                if (index >= speedArr.length) {
                    index = speedArr.length - 1;
                }
                speed = speedArr[index];
                binding.videoProgress.setSpeed(speed);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onSeeking(SeekParams seekParams) {

            }
        });
    }

    @Override
    public void initView() {
        binding.include2.setTitleStr(getString(R.string.vbv_title_shifting));
        binding.include2.setTitleRight(getString(R.string.iel_next));
        binding.include2.tvTitleRight.setVisibility(View.VISIBLE);
        // initData must run first so that videoFilePath is set before the VideoView loads it.
        initData();
        binding.videoView.setVideoPath(videoFilePath);
        builder = new FFmepgProgressDialog.Builder(mContext);
        // The builder and dialog are kept as fields so saveResult can show the dialog and the
        // ffmpeg callbacks can set its progress.
        dialog = builder.create();
    }

    private void initData(){
        videoFilePath = getIntent().getStringExtra(EXTRA_VIDEO_FILE_PATH);
        mKey = getIntent().getStringExtra("key");
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.iv_title_back) {
            //返回
            finish();
        }  else if (v.getId() == R.id.iv_title_right || v.getId() == R.id.tv_title_right) {
            DialogUtil.showConfirmDialog(mContext, "", getString(R.string.vbv_toast_warn_01), new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    // Pauses the preview, then starts the encode with the current speed.
                    beforeSave();
                    saveResult();
                }

                @Override
                public void cancel() {}
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_video_speed_2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.videoProgress.release();
        // Disposing drops a save that is still running, so its result never reaches this destroyed
        // activity's dialog or views.
        if (saveDisposable != null) {
            saveDisposable.dispose();
        }
    }

    private void beforeSave(){
        binding.videoProgress.pause();
    }

    private void saveResult(){
        // Shown on the UI thread before the work is scheduled; both outcomes in accept dismiss it.
        dialog.show();
        saveDisposable = Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        try {
                            String myFile = FileUtil.getDirPath(mContext, getString(R.string.file_name));
                            String mSaveFilePath = myFile + File.separator + VTBVvbStringUtils.getSaveFileName(getString(R.string.vbv_title_shifting)) + VTBTimeUtils.getNowDate() + ".mp4";

                            // setpts=PTS/speed scales video timestamps and atempo=speed changes
                            // the audio tempo by the same factor; the two are mapped as the output
                            // streams. At speed 2, each frame's timestamp halves and the audio
                            // plays twice as fast, so a 10 s clip becomes 5 s. -y overwrites any
                            // existing file at that path.
                            String cmd = VTBVvbStringUtils.getFFmpegCmd("ffmpeg -y -threads 5 -i %s "
                                    + "-filter_complex [0:v]setpts=PTS/%f[v];[0:a]atempo=%f[a] -map [v] -map [a] "
                                    + "-preset superfast %s", videoFilePath, speed, speed, mSaveFilePath);
                            // executeSync blocks this io thread; onEnd emits the path when ffmpeg
                            // succeeds, or an empty string when it fails.
                            FFmpegHandler fFmpegHandler = new FFmpegHandler(null);
                            fFmpegHandler.executeSync(cmd, new OnHandleListener() {

                                @Override
                                public void onBegin() {

                                }

                                @Override
                                public void onMsg(@NonNull String msg) {

                                }

                                @Override
                                public void onProgress(int progress, int maxProgress) {
                                    LogUtil.log("--------------------", progress + "onProgress" + maxProgress);
                                    // Progress arrives on the ffmpeg thread, so the dialog is
                                    // updated through runOnUiThread.
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            builder.setProgress(progress);
                                        }
                                    });
                                }

                                @Override
                                public void onEnd(int result, @NonNull String msg) {
                                    LogUtil.log("--------------------", "onEnd");
                                    emitter.onNext(result == 0 ? mSaveFilePath : "");
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception while building or running the command is reported the
                            // same way as an ffmpeg failure, as an empty string.
                            emitter.onNext("");
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        dialog.dismiss();
                        // A non-empty string is the saved path. The result screen gets it along
                        // with mKey, and this screen closes.
                        if (!StringUtils.isEmpty(s)) {
                            LogUtil.log("------------------", s);
                            VideoRecordActivity.startActivity(mContext,s, mKey);
                            finish();
                        } else {
                            ToastUtil.show(String.format(getString(R.string.vbv_toast_warn_error_04),getString(R.string.vbv_title_shifting)));
                        }
                    }
                });
    }

    /**
     * Starts this screen. The path goes under EXTRA_VIDEO_FILE_PATH and the key under "key",
     * matching what initData reads.
     */
    public static void startActivity(Context context, String videoFilePath, String key) {
        Intent intent = new Intent(context, VideoSpeed2Activity.class);
        intent.putExtra(EXTRA_VIDEO_FILE_PATH, videoFilePath);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }
}
