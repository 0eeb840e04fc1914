/*
 * Lets the user pick a video, shows the resolution, frame rate, bitrate and container read from
 * the file, lets each be changed from a popup list, and re-encodes the video with ffmpeg using the
 * chosen values. The source path comes from the intent extras written by startActivity or from the
 * gallery picker. readVideoInfo fills the four selected KeyValueEntity fields, the popups
 * overwrite them, and startFfmpeg reads their keys to build the command. Encoding runs on an
 * RxJava io thread, with progress pushed to a dialog on the UI thread. On success the main thread
 * saves, scans and records the file under mKey, then closes the screen.
 */
package com.fensavo.editnewmovies160.ui.mime.format;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.baseAdapter.BaseClickListener;
import com.viterbi.common.entity.KeyValueEntity;
import com.viterbi.common.utils.FileUtil;
import com.viterbi.common.utils.LogUtil;
import com.viterbi.common.utils.PermissionUtil;
import com.viterbi.common.utils.ToastUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.fensavo.editnewmovies160.R;
import com.fensavo.editnewmovies160.formats.VideoFormats;
import com.fensavo.editnewmovies160.databinding.VbvActivityFormatBinding;
import com.fensavo.editnewmovies160.utils.GlideEngine2;
import com.fensavo.editnewmovies160.utils.VTBTimeUtils;
import com.fensavo.editnewmovies160.utils.VTBVvbStringUtils;
import com.fensavo.editnewmovies160.utils.VideoPlayer;
import com.fensavo.editnewmovies160.widget.view.SelectPopup;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
* 格式转换
* */
public class FormatActivity extends WrapperBaseActivity<VbvActivityFormatBinding, BasePresenter> {
    /**
     * Current source video; set from the "videoPath" extra in initView and replaced whenever a
     * video is picked from the gallery.
     */
    private String path;
    /**
     * Passed unchanged to VTBVvbStringUtils.insert together with the output path once an encode
     * succeeds.
     */
    private String mKey;
    private SelectPopup pop;
    /**
     * Each list feeds one SelectPopup, and the matching En field holds the current choice. Only
     * the chosen entities' keys reach the ffmpeg command.
     */
    private List<KeyValueEntity> resolutionL = new ArrayList<>();
    private List<KeyValueEntity> formatL;
    private KeyValueEntity formatEn, resolutionEn;

    private List<KeyValueEntity> bitL = new ArrayList<>();
    private KeyValueEntity bitEn;

    private List<KeyValueEntity> frameRateL = new ArrayList<>();
    private KeyValueEntity frameRateEn;
    private FFmpegHandler ffmpegHandler=null;
    /**
     * The builder is kept next to the dialog because progress updates go through
     * builder.setProgress while the dialog is showing.
     */
    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;

    private VideoPlayer mVideoPlayer;
    private boolean isVideoPlaying;


    /**
     * Points the video view at the current path and binds the progress bar to it. It is called on
     * start and again after each gallery pick, so the preview always follows path.
     */
    private void initVideo() {
        binding.videoView.setVideoPath(path);
        binding.videoProgress.setVideoView(binding.videoView);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_format);
        ImmersionBar
                .with(this)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Reads size and bitrate with MediaMetadataRetriever and frame rate with MediaExtractor, and
     * shows each in its TextView. It also resets the four selected entities to the file's own
     * values, so picking a new video discards earlier popup choices.
     */
    private void readVideoInfo(String videoPath) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(videoPath);
        // Width and height come back as strings and become a key such as "1920x1080". startFfmpeg
        // later turns this into "1920*1080" for the -s option.
        String w = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String h = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        binding.tv02.setText(w + "x" + h);
        resolutionEn = new KeyValueEntity(w + "x" + h, w + "x" + h);

        // Takes the text after the last dot as the container, e.g. "/x/clip.mov" gives "mov". With
        // no dot, lastIndexOf gives -1, so the whole path is used.
        binding.tv05.setText(videoPath.substring(videoPath.lastIndexOf(".") + 1));
        formatEn = new KeyValueEntity(binding.tv05.getText().toString(), binding.tv05.getText().toString());


        // Bitrate metadata is in bits per second; dividing by 1000 gives kbps, e.g. 2500000
        // becomes 2500. A file without it gets the fallback below.
        String bits = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        bitEn = null;
        if (bits != null) {
            int bitRate = Integer.valueOf(bits) / 1000;
            binding.tv04.setText(bitRate + "kbs");
            bitEn = new KeyValueEntity(String.valueOf(bitRate), String.valueOf(bitRate));
        }
        try {
            retr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Stays 24 unless a track whose MIME type starts with "video/" carries KEY_FRAME_RATE.
        // When several such tracks do, the last one read wins.
        int frameRate = 24;
        MediaExtractor mMediaExtractor = new MediaExtractor();
        try {
            mMediaExtractor.setDataSource(videoPath);
            int mTrackCount = mMediaExtractor.getTrackCount();
            for (int i = 0; i < mTrackCount; i++) {
                @SuppressLint("WrongConstant") MediaFormat format = mMediaExtractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("video/") && format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
                }
            }

            binding.tv03.setText(frameRate + "");
            frameRateEn = new KeyValueEntity(frameRate + "", frameRate + "");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mMediaExtractor.release();
        }

        // These fallbacks apply only when a step above left its entity null or with an empty key.
        // The bitrate fallback is also written to tv04, because tv04 is only set when the metadata
        // had a bitrate.
        if (frameRateEn == null || StringUtils.isEmpty(frameRateEn.getKey())) {
            frameRateEn = new KeyValueEntity("25", "25");
        }

        if (resolutionEn == null || StringUtils.isEmpty(resolutionEn.getKey())) {
            resolutionEn = new KeyValueEntity("1280", "720");
        }

        if (bitEn == null || StringUtils.isEmpty(bitEn.getKey())) {
            bitEn = new KeyValueEntity("500kbs", "500kbs");
            binding.tv04.setText(bitEn.getKey());
        }

        if (formatEn == null || StringUtils.isEmpty(formatEn.getKey())) {
            formatEn = new KeyValueEntity("mp4", "mp4");
        }
    }


    /**
     * The extra names "videoPath" and "key" must match the ones initView reads back.
     */
    public static void startActivity(Context mContext, String path, String mKey) {
        Intent intent = new Intent(mContext, FormatActivity.class);
        intent.putExtra("videoPath", path);
        intent.putExtra("key", mKey);
        mContext.startActivity(intent);
    }

    /**
     * Consumes the back key by returning true, so pressing back does nothing on this screen. Other
     * keys fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The dialog is titled and shown before subscribing, so it is already visible when the
     * background encode starts. It is dismissed only in the subscriber below.
     */
    private void startFfmpeg(String videoPath) {
        builder.setTitle(getString(R.string.vbv_title_format));
        dialog.show();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {

                    // The extension comes from the chosen format key, e.g. "mp4" gives ".mp4". The
                    // same string is appended to the name when checking for an existing file.
                    String format = "." + formatEn.getKey();
                    String saveFolder = FileUtil.getSaveFolder(mContext, getString(R.string.file_name));
                    String name = VTBVvbStringUtils.getSaveFileName(binding.etName.getText().toString());
                    // An empty name becomes a timestamp. A name already used in the save folder
                    // gets a timestamp appended, e.g. "trip" becomes "trip" plus the current long
                    // time. An unused name is kept as is.
                    if (StringUtils.isEmpty(name)) {
                        name = VTBTimeUtils.currentDateParserLong() + "";
                    } else {
                        if (VTBVvbStringUtils.isPathExist(saveFolder + File.separator + name + format)) {
                            name = name + VTBTimeUtils.currentDateParserLong();
                        }
                    }

                    String out = saveFolder + File.separator + name + format;
                    LogUtil.log("------------------", "");
                    // list entries carry a "kbs" suffix; ffmpeg only needs the number plus "k"
                    String cmd = VTBVvbStringUtils.getFFmpegCmd("ffmpeg -y -threads 5 -i %s -y -qscale 0 -vcodec libx264 -acodec aac -ac 1 -b:v %s -s %s -r %s %s", videoPath, bitEn.getKey().replace("kbs", "") + "k", resolutionEn.getKey().replace("x", "*"), frameRateEn.getKey(), out);
                    // executeSync blocks this io thread until ffmpeg finishes; onEnd emits the
                    // output path when the encode succeeds, or an empty string when it fails.
                    ffmpegHandler.executeSync(cmd, new OnHandleListener() {
                        @Override
                        public void onBegin() {

                        }

                        @Override
                        public void onEnd(int resultCode, @NonNull String resultMsg) {
                            LogUtil.log("--------------------", "onEnd");
                            emitter.onNext(resultCode == 0 ? out : "");
                        }

                        @Override
                        public void onProgress(int progress, int duration) {
                            LogUtil.log("--------------------", progress + "onProgress" + duration);
                            // onProgress runs on the io thread that drives executeSync, so the
                            // progress update is posted to the UI thread before it touches the
                            // dialog.
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    builder.setProgress(progress);
                                }
                            });
                        }

                        @Override
                        public void onMsg(@NonNull String msg) {
                        }
                    });
                    // A non-empty path tells the subscriber the save went through; an empty string,
                    // from onEnd or the catch below, is treated as failure.
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String it) throws Exception {
                        dialog.dismiss();
                        // On success the new file is announced to the media scanner and stored
                        // under mKey, then the screen closes. On failure the screen stays open so
                        // the user can change settings and retry.
                        if (!StringUtils.isEmpty(it)) {
                            ToastUtil.show(getString(R.string.vbv_toast_warn_success_save));
                            LogUtil.log("------------------", it);
                            FileUtil.scanFile(mContext, it);
                            VTBVvbStringUtils.insert(mContext, mKey, it);
                            finish();
                        } else {
                            ToastUtil.show(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_format)));
                        }
                    }
                });
    }

    @Override
    public void bindEvent() {
        // Routes every bound click through onClickCallback; the right toolbar image gets its
        // listener from the base class call.
        setRightImageOnClickListener();
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        // The handler, progress dialog and popup are created here, before any click can reach
        // startFfmpeg or a popup. Intent extras are read next, and the video is loaded only when a
        // path was passed.
        ffmpegHandler=new FFmpegHandler(null);
        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();
        pop = new SelectPopup(this);
        initToolBar("");
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
        path = getIntent().getStringExtra("videoPath");
        mKey = getIntent().getStringExtra("key");
        if (!StringUtils.isEmpty(path)) {
            initVideo();
            binding.tv01.setText(path);
            readVideoInfo(path);
        }

        // Offers frame rates 20 through 60 inclusive, 41 entries in all.
        for (int i = 20; i < 61; i++) {
            frameRateL.add(new KeyValueEntity(i + "", i + ""));
        }

        resolutionL.add(new KeyValueEntity("640x480", "640x480"));
        resolutionL.add(new KeyValueEntity("720x480", "720x480"));
        resolutionL.add(new KeyValueEntity("852x480", "852x480"));
        resolutionL.add(new KeyValueEntity("960x540", "960x540"));
        resolutionL.add(new KeyValueEntity("1280x720", "1280x720"));
        resolutionL.add(new KeyValueEntity("1366x768", "1366x768"));
        resolutionL.add(new KeyValueEntity("1600x1024", "1600x1024"));
        resolutionL.add(new KeyValueEntity("1920x1080", "1920x1080"));


        // Bitrate keys carry a "kbs" suffix. startFfmpeg strips it and appends "k", so "1500kbs"
        // becomes "1500k". A bitrate read from the file, such as "2500", has no suffix and becomes
        // "2500k".
        bitL.add(new KeyValueEntity("500kbs", "500kbs"));
        bitL.add(new KeyValueEntity("1000kbs", "1000kbs"));
        bitL.add(new KeyValueEntity("1500kbs", "1500kbs"));

        formatL = new ArrayList<>();
        // Container choices come from VideoFormats, and each key is used as the output file
        // extension.
        formatL.addAll(VideoFormats.getFormats());
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        // Both the toolbar's right image and the confirm button ask for confirmation first; only
        // confirm() starts the encode, using the current path.
        if (id == R.id.iv_title_right || id == R.id.tv_confirm) {
            DialogUtil.showConfirmDialog(mContext, "", getString(R.string.vbv_toast_warn_01), new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    startFfmpeg(path);
                }

                @Override
                public void cancel() {

                }
            });
        } else if (id == R.id.con_01) {
            // Storage read and write permissions are requested before the gallery opens. The
            // picker allows one video between 3 and 3600 seconds long and hides the camera entry.
            PermissionUtil.requestPermissionsFromActivity(this, true, true, "", String.format(getString(R.string.vbv_hint_57), getString(R.string.vbv_hint_58)), true, VTBVvbStringUtils.getPersmissionsPrompt(mContext), new PermissionUtil.OnPermissionListener() {
                @Override
                public void onPermissionResult(boolean isGranted) {
                    if (isGranted) {
                        PictureSelector.create(mContext)
                                .openGallery(SelectMimeType.ofVideo())
                                .setFilterVideoMaxSecond(3600)
                                .setFilterVideoMinSecond(3)
                                .setMaxSelectNum(1)
                                .isDisplayCamera(false)
                                .setImageEngine(GlideEngine2.createGlideEngine())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {

                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // setMaxSelectNum(1) limits the result to one item, so only the
                                // first entry is read. It becomes the new path and reloads the
                                // preview and file info.
                                path = VTBVvbStringUtils.getPictureSelectorPath(mContext, result.get(0));
                                binding.tv01.setText(path);
                                initVideo();
                                readVideoInfo(path);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (id == R.id.con_02) {
            // Each popup is shown with its list and the current selection. A tap stores the picked
            // entity and shows its key, and that key is what startFfmpeg later reads.
            pop.show(view, resolutionL, resolutionEn, new BaseClickListener() {
                @Override
                public void baseOnClick(View v, int position, Object item) {
                    resolutionEn = (KeyValueEntity) item;
                    binding.tv02.setText(resolutionEn.getKey());
                }
            });
        } else if (id == R.id.con_03) {
            pop.show(view, frameRateL, frameRateEn, new BaseClickListener() {
                @Override
                public void baseOnClick(View v, int position, Object item) {
                    frameRateEn = (KeyValueEntity) item;
                    binding.tv03.setText(frameRateEn.getKey());
                }
            });
        } else if (id == R.id.con_04) {
            pop.show(view, bitL, bitEn, new BaseClickListener() {
                @Override
                public void baseOnClick(View v, int position, Object item) {
                    bitEn = (KeyValueEntity) item;
                    binding.tv04.setText(bitEn.getKey());
                }
            });
        } else if (id == R.id.con_05) {
            pop.show(view, formatL, formatEn, new BaseClickListener() {
                @Override
                public void baseOnClick(View v, int position, Object item) {
                    formatEn = (KeyValueEntity) item;
                    binding.tv05.setText(formatEn.getKey());
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player only when one was created, then stops the progress bar's updates
        // tied to the video view.
        super.onDestroy();
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }

        binding.videoProgress.stopProgress();
    }

    private void playPause() {
    }
}
