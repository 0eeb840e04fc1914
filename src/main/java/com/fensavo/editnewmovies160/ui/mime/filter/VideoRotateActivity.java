/*
 * Lets the user rotate and mirror a video, previewing each change on the player's TextureView and
 * then re-encoding the file with FFmpeg. initView reads the path and key from the intent, builds
 * the progress dialog, reads the video's pixel size and starts the player, whose view is fitted
 * once layout is known. The rotate and flip buttons change rotation, scaleX and scaleY and apply
 * them to the view. saveRotation turns those same three fields into an FFmpeg filter chain, runs
 * it on an io thread and reports progress and the result back on the UI thread.
 */
package com.fensavo.editnewmovies160.ui.mime.filter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ThreadUtils;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.gyf.immersionbar.ImmersionBar;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.FileUtil;
import com.viterbi.common.utils.ToastUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.fensavo.editnewmovies160.R;
import com.fensavo.editnewmovies160.databinding.VbvActivityVideoRotateBinding;
import com.fensavo.editnewmovies160.utils.VTBTimeUtils;
import com.fensavo.editnewmovies160.utils.VTBVvbStringUtils;
import com.fensavo.editnewmovies160.utils.VideoPlayer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import wseemann.media.FFmpegMediaMetadataRetriever;

/**
 * 视频旋转
 */
public class VideoRotateActivity extends WrapperBaseActivity<VbvActivityVideoRotateBinding, BasePresenter> implements VideoPlayer.OnProgressUpdateListener {
    /**
     * The dialog builder is shared with the FFmpeg callbacks in saveRotation, which set its title
     * and progress on the UI thread; dialog is the instance it creates in initView.
     */
    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;
    private int mode = 1;
    /**
     * Current preview transform. rotation is a multiple of 90 from -270 to 270, and scaleX and
     * scaleY are 1 for normal or -1 for mirrored. saveRotation builds its filters from these three
     * fields, not from the view.
     */
    private int rotation = 0;
    private int scaleX = 1;
    private int scaleY = 1;
    /**
     * The source video path comes from the "videoPath" extra; mKey comes from the "key" extra,
     * under which a successful output path is recorded.
     */
    private String input;
    private VideoPlayer mVideoPlayer;
    private boolean isVideoPlaying;
    private int mVideoWidth;
    private int mVideoHeight;
    private String mKey;


    /**
     * Reads the source's pixel width and height and stores them for stretching(), which divides by
     * them. initView calls this before initVideo, so both sizes are set when the layout listener
     * calls stretching().
     */
    private void initData() {
        FFmpegMediaMetadataRetriever mmr = new FFmpegMediaMetadataRetriever();

        mmr.setDataSource(new File(input).getAbsolutePath());

        mVideoWidth = Integer.valueOf(mmr.extractMetadata("video_width"));
        mVideoHeight = Integer.valueOf(mmr.extractMetadata("video_height"));
        mmr.release();
    }

    private void initVideo() {
        mVideoPlayer = new VideoPlayer(this);
        // The player draws into the TextureView whose rotation, scale and transform the rest of
        // this activity changes.
        mVideoPlayer.getPlayer().setVideoTextureView(binding.textureView);
        mVideoPlayer.initMediaSource(this, input);
        mVideoPlayer.setUpdateListener(this);

        // The view's size is only known after layout, so the fit is computed on the first global
        // layout. Removing the listener right after makes it run only once.
        binding.textureView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                stretching(binding.textureView.getMeasuredWidth(), binding.textureView.getMeasuredHeight());
                binding.textureView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void saveRotation() {
        // With no rotation and no flip there is nothing to encode, and the filter string below
        // would be empty.
        if (rotation == 0 && scaleX == 1 && scaleY == 1) {
            ToastUtil.show("视频未做改动");
            return;
        }

        mVideoPlayer.play(false);
        FFmpegHandler ffmpegHandler = new FFmpegHandler(new Handler());

        // doOnNext runs the whole FFmpeg job on an io thread once subscribe is called. executeSync
        // blocks that thread until ffmpeg ends, so every UI change inside goes through
        // ThreadUtils.runOnUiThread. The Observer itself only shows the dialog.
        Observable.just(1)
                .doOnNext(integer -> {
                    // Output goes under the app directory FileUtil returns for videoEd/upend,
                    // which is created on first use; the file name is a fixed prefix plus the
                    // current date from VTBTimeUtils.
                    String folder = FileUtil.getDirPath(mContext, "videoEd" + File.separator + "upend");
                    File file = new File(folder);
                    if (!file.exists()) {
                        file.mkdirs();
                    }

                    String outputPath = folder + File.separator + "视频旋转" + VTBTimeUtils.getNowDate() + ".mp4";

                    // Each filter is followed by a comma, and the last comma is cut off when the
                    // command is built. The early return above ensures at least one filter is
                    // present. The preview (a View) flips before it turns, so the flips come
                    // first: rotation 90 with a horizontal flip gives "hflip,transpose=1".
                    StringBuilder builder = new StringBuilder();
                    if (scaleX == -1) {
                        builder.append("hflip");
                        builder.append(",");
                    }

                    if (scaleY == -1) {
                        builder.append("vflip");
                        builder.append(",");
                    }

                    // transpose=1 turns the frame 90 degrees clockwise and transpose=2 turns it 90
                    // degrees counter-clockwise, matching setRotation's positive-is-clockwise
                    // preview. So -270 is handled like 90, and -90 like 270.
                    if (rotation == 90 || rotation == -270) {
                        builder.append("transpose=1");
                        builder.append(",");
                    } else if (rotation == 180 || rotation == -180) {
                        // Half a turn is done as two clockwise quarter turns: rotation 180 with no
                        // flips gives "transpose=1,transpose=1".
                        builder.append("transpose=1").append(",").append("transpose=1");
                        builder.append(",");
                    } else if (rotation == 270 || rotation == -90) {
                        builder.append("transpose=2");
                        builder.append(",");
                    }

                    // substring drops the trailing comma; the two %s slots take the input and
                    // output paths.
                    String newCmd = VTBVvbStringUtils.getFFmpegCmd("ffmpeg -i %s -vf "+ builder.substring(0, builder.length() - 1) + " -preset ultrafast %s", input, outputPath);

                    if (ffmpegHandler == null || newCmd == null) {
                        return;
                    }
                    ffmpegHandler.executeSync(newCmd, new OnHandleListener() {
                        @Override
                        public void onBegin() {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Qualified with the class name because the local
                                    // StringBuilder named builder shadows the dialog builder field
                                    // here.
                                    VideoRotateActivity.this.builder.setTitle("正在视频旋转");
                                }
                            });
                        }

                        @Override
                        public void onMsg(@NonNull String msg) {

                        }

                        @Override
                        public void onProgress(int progress, int maxProgress) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    VideoRotateActivity.this.builder.setProgress(progress);
                                }
                            });
                        }

                        @Override
                        public void onEnd(int result, @NonNull String msg) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On success, the activity dismisses the dialog, records the
                                    // output path under mKey, and closes; a failure only says so.
                                    dialog.dismiss();
                                    if (result != 0) {
                                        ToastUtil.show(String.format(getString(R.string.vbv_toast_warn_error_04), "视频旋转"));
                                        return;
                                    }
                                    ToastUtil.show(getString(R.string.vbv_toast_warn_success_save));
                                    FileUtil.scanFile(mContext, outputPath);
                                    VTBVvbStringUtils.insert(mContext, mKey, outputPath);
                                    finish();
                                }
                            });
                        }
                    });
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // onSubscribe runs on the subscribing UI thread before the io work starts,
                        // so the dialog is already visible when the FFmpeg callbacks update it.
                        dialog.show();
                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void playPause() {
        // isVideoPlaying records the state after the toggle: it is true when this call starts
        // playback.
        isVideoPlaying = !mVideoPlayer.isPlaying();
        if (mVideoPlayer.isPlaying()) {
            // In this branch isPlaying() is true, so this call pauses.
            mVideoPlayer.play(!mVideoPlayer.isPlaying());
            binding.ivPlay.setImageResource(R.mipmap.vbv_icon_play_play);
        } else {
            // Seeks to the current position before resuming, so playback restarts from where it
            // was paused.
            mVideoPlayer.seekTo(mVideoPlayer.getPlayer().getCurrentPosition());
            mVideoPlayer.play(!mVideoPlayer.isPlaying());
            binding.ivPlay.setImageResource(R.mipmap.vbv_icon_play_pause);
        }
    }


    /**
     * Opens this screen for the video at input; key is passed through and used in saveRotation to
     * record the output path.
     */
    public static void startActivity(Context context, String input, String key) {
        Intent intent = new Intent(context, VideoRotateActivity.class);
        intent.putExtra("videoPath", input);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    /**
     * 拉伸
     * * 根据这个view宽高和视频宽高，计算拉伸比例
     * * 先按照宽度比例拉伸，如果按照宽度拉伸出的高度超过了控件高度，则用控件高度除去视频高度，即按照高度拉伸。
     *
     * @param viewWidth  控件宽
     * @param viewHeight 控件高
     */
    private void stretching(float viewWidth, float viewHeight) {
        // TextureView stretches the video to the view's size, so the first preScale undoes that
        // stretch. The second preScale applies the smaller of the two fit ratios, and the
        // translate centres the video along the spare axis. For a 1080x600 view and a 1920x1080
        // video, scx is 0.5625 and scy is about 0.556, so scy is used: the video is drawn about
        // 1067x600 and shifted right by about 6.7 pixels.
        Matrix matrix = new Matrix();
        float scx = viewWidth / mVideoWidth;
        float scy = viewHeight / mVideoHeight;
        matrix.preScale(mVideoWidth / viewWidth, mVideoHeight / viewHeight);
        Log.d("mat", matrix.toString());
        if (scx >= scy) {
            matrix.preScale(scy, scy);
            matrix.postTranslate((viewWidth - mVideoWidth * scy) / 2, 0);
        } else {
            matrix.preScale(scx, scx);
            matrix.postTranslate(0, (viewHeight - mVideoHeight * scx) / 2);
        }
        binding.textureView.setTransform(matrix);
        binding.textureView.postInvalidate();
    }


    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        binding.include.setTitleStr("视频旋转");
        binding.include.setTitleRight(getString(R.string.iel_complete));
        // The title's right-hand text acts as the save button; onClickCallback treats a click on
        // it like a click on the right icon.
        binding.include.tvTitleRight.setVisibility(View.VISIBLE);

        // Both extras must be read before initData and initVideo, which open input. The dialog
        // must exist before saveRotation can show it.
        input = getIntent().getStringExtra("videoPath");
        mKey = getIntent().getStringExtra("key");

        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();
        initData();
        initVideo();
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.iv_title_back) {
            //返回
            finish();
        } else if (v.getId() == R.id.iv_title_right || v.getId() == R.id.tv_title_right) {
            // Saving starts only after the user confirms; cancel does nothing.
            DialogUtil.showConfirmDialog(mContext, "", getString(R.string.vbv_toast_warn_01), new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    saveRotation();
                }

                @Override
                public void cancel() {
                }
            });
        } else if (v.getId() == R.id.iv_play) {
            playPause();
        } else if (v.getId() == R.id.iv_rotate_left) {
            // Left turns step through -90, -180 and -270, then wrap to 0 at -360. This keeps
            // rotation within the values saveRotation() maps.
            rotation = rotation - 90;
            if (Math.abs(rotation) == 360) {
                rotation = 0;
            }
            binding.textureView.setRotation(rotation);
        } else if (v.getId() == R.id.iv_rotate_right) {
            // Right turns step through 90, 180 and 270, then wrap to 0 at 360.
            rotation = rotation + 90;
            if (rotation == Math.abs(360)) {
                rotation = 0;
            }
            binding.textureView.setRotation(rotation);
        } else if (v.getId() == R.id.iv_hflip) {
            // Each flip button toggles its scale between 1 and -1 and mirrors the view;
            // saveRotation turns a -1 into hflip or vflip.
            scaleX = scaleX != -1 ? -1 : 1;
            binding.textureView.setScaleX(scaleX);
        } else if (v.getId() == R.id.iv_vflip) {
            scaleY = scaleY != -1 ? -1 : 1;
            binding.textureView.setScaleY(scaleY);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_video_rotate);
        // ImmersionBar sets light status bar text for this screen.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void onProgressUpdate(final long currentPosition, final long bufferedPosition, final long totalDuration) {
        runOnUiThread(() -> {
        });

    }

    @Override
    public void onFirstTimeUpdate(final long currentPosition, final long bufferedPosition) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoPlayer != null) {
            // Pausing through playPause also resets the play icon and isVideoPlaying, not just the
            // player.
            if (mVideoPlayer.isPlaying()) {
                playPause();
            }
        }
    }
}
