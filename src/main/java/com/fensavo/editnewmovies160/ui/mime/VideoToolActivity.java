/*
 * Subclasses supply their layout and title through the constructor, a static launcher built on
 * start, and command(); the rest is shared. initView reads the path and key from the intent and
 * points the video view at the path. bindEvent sends the binding's clicks to onClickCallback, and
 * a confirmed next calls saveResult. saveResult blocks on ffmpeg on an RxJava io thread behind a
 * progress dialog, then on the main thread either opens the record screen and closes this one, or
 * shows a failure toast.
 */
package com.fensavo.editnewmovies160.ui.mime;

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
import com.fensavo.editnewmovies160.databinding.VbvToolBinding;
import com.fensavo.editnewmovies160.ui.mime.filter.VideoRecordActivity;
import com.fensavo.editnewmovies160.utils.VTBTimeUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

/**
 * A video tool screen: plays the picked video; the title bar's "next", once confirmed, exports it
 * with the tool's ffmpeg command and hands the result on to the record screen.
 */
public abstract class VideoToolActivity<VDB extends VbvToolBinding> extends WrapperBaseActivity<VDB, BasePresenter> {
    public static final String EXTRA_VIDEO_FILE_PATH = "EXTRA_VIDEO_FILE_PATH";

    /** The ffmpeg command writing the given output path; run on the io thread. */
    protected interface Command {
        /**
         * May throw; the exception becomes an empty result and so leads to the failure toast.
         */
        String forOutput(String out) throws Exception;
    }

    private final int layoutId;
    /**
     * String resource id used as the bar title, as the output file name prefix and in the failure
     * toast.
     */
    private final int titleId;
    protected String videoFilePath;
    /**
     * Passed through unchanged from this screen's intent to the record screen.
     */
    private String mKey;

    /**
     * Kept beside the dialog because progress is set through the builder while the dialog is
     * showing.
     */
    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;

    protected VideoToolActivity(int layoutId, int titleId) {
        this.layoutId = layoutId;
        this.titleId = titleId;
    }

    protected static void start(Context context, Class<?> type, String videoFilePath, String key) {
        Intent intent = new Intent(context, type);
        intent.putExtra(EXTRA_VIDEO_FILE_PATH, videoFilePath);
        // This literal key must match the one initView reads.
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    /** The command for the chosen values, or null (after a toast) when they can't be exported. */
    protected abstract Command command();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(layoutId);
    }

    @Override
    public void initView() {
        binding.include.setTitleStr(getString(titleId));
        binding.include.setTitleRight(getString(R.string.iel_next));
        binding.include.tvTitleRight.setVisibility(View.VISIBLE);
        // Subclasses that use videoFilePath in initView, as the crop screen does, must call
        // super.initView first.
        videoFilePath = getIntent().getStringExtra(EXTRA_VIDEO_FILE_PATH);
        mKey = getIntent().getStringExtra("key");
        binding.videoView.setVideoPath(videoFilePath);
        builder = new FFmepgProgressDialog.Builder(mContext);
        // One dialog is built here and reused for every export.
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
            Command cmd = command();
            // A null command means the subclass rejected the values and has already told the user;
            // no dialog appears.
            if (cmd == null) {
                return;
            }
            DialogUtil.showConfirmDialog(mContext, "", getString(R.string.vbv_toast_warn_01), new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    binding.videoProgress.pause();
                    saveResult(cmd);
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
    private void saveResult(Command cmd) {
        // The name is this tool's title followed by the current date and .mp4, inside the
        // directory FileUtil gives for the file_name string.
        String out = FileUtil.getDirPath(mContext, getString(R.string.file_name)) + File.separator
                + getString(titleId) + VTBTimeUtils.getNowDate() + ".mp4";
        dialog.show();
        // executeSync runs on the io thread chosen by subscribeOn; onEnd turns its result code
        // into the item sent downstream.
        Observable.create((ObservableOnSubscribe<String>) emitter -> new FFmpegHandler(null).executeSync(cmd.forOutput(out), new OnHandleListener() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void onMsg(@NonNull String msg) {
                    }

                    @Override
                    public void onProgress(int progress, int maxProgress) {
                        // Progress arrives off the main thread, so it is posted to the UI thread
                        // before it touches the dialog.
                        mContext.runOnUiThread(() -> builder.setProgress(progress));
                    }

                    @Override
                    public void onEnd(int result, @NonNull String msg) {
                        // Result 0 counts as success and yields the output path; any other code
                        // yields an empty string.
                        emitter.onNext(result == 0 ? out : "");
                    }
                })).onErrorReturnItem("").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    // The dialog closes on both success and failure.
                    dialog.dismiss();
                    if (!StringUtils.isEmpty(path)) {
                        // The new file and the same key go to the record screen, and this tool
                        // then finishes.
                        VideoRecordActivity.startActivity(mContext, path, mKey);
                        finish();
                    } else {
                        // The failure text is filled with this tool's title.
                        ToastUtil.show(String.format(getString(R.string.vbv_toast_warn_error_04), getString(titleId)));
                    }
                });
    }
}
