/*
 * Lets the user build a list of up to six video clips, preview any one of them, and join them into
 * a single MP4. filePathList holds the clips in order and is shared with VideoGalleryAdapter, and
 * selectedFilePath holds the clip shown in the player. The launch path is the first entry, and
 * chooseVideo appends more. On save, saveResult runs on an IO thread: it turns each clip into a
 * temporary MPEG-TS segment through execSingleTask, concatenates the segments with FFmpeg, and
 * deletes them. The main thread then records the output path under the launch key and closes the
 * screen.
 */
package com.fensavo.editnewmovies160.ui.mime.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.FileUtil;
import com.viterbi.common.utils.LogUtil;
import com.viterbi.common.utils.ToastUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.fensavo.editnewmovies160.R;
import com.fensavo.editnewmovies160.databinding.VbvActivityVideoMontage2Binding;
import com.fensavo.editnewmovies160.ui.adapter.VideoGalleryAdapter;
import com.fensavo.editnewmovies160.utils.GlideEngine;
import com.fensavo.editnewmovies160.utils.VTBTimeUtils;
import com.fensavo.editnewmovies160.utils.VTBVvbStringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 视频合成 新
 */
public class VideoMontage2Activity extends WrapperBaseActivity<VbvActivityVideoMontage2Binding, BasePresenter> {


    /**
     * Intent extra that carries the first clip's path; startActivity writes it and initData reads
     * it.
     */
    public static final String EXTRA_VIDEO_FILE_PATH = "EXTRA_VIDEO_FILE_PATH";

    private String videoFilePath;
    private String mKey;

    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;
    /**
     * Ordered clip paths. The same LiveData instance goes to the adapter, so code that changes the
     * list calls setValue afterwards to notify observers.
     */
    private MutableLiveData<List<String>> filePathList = new MutableLiveData<>(new ArrayList<>());
    /**
     * Set by the adapter when a clip is tapped; the observer in bindEvent loads that path into the
     * player.
     */
    private MutableLiveData<String> selectedFilePath = new MutableLiveData<>();
    private VideoGalleryAdapter videoGalleryAdapter;

    /**
     * Pauses playback so the preview is not running while the save works.
     */
    private void beforeSave() {
        binding.videoProgress.pause();
    }

    /**
     * Opens the picker for one video between 3 seconds and 60 * 60 = 3600 seconds long, and
     * appends its path to the end of the clip list.
     */
    private void chooseVideo() {
        EasyPhotos.createAlbum(mContext, false, false, GlideEngine.getInstance())
                .setCount(1)
                .j(true)
                .onlyVideo()
                .setVideoMaxSecond(60 * 60)
                .setVideoMinSecond(3)
                .start(new SelectCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                        // Only the first result is read, because the picker is opened with a count
                        // of 1 (the setCount(1) call).
                        String path = resultPhotos.get(0).path;
                        List<String> value = filePathList.getValue();
                        // The list is changed in place, and setValue is then called with that same
                        // list so the gallery sees the added clip.
                        value.add(path);
                        filePathList.setValue(value);
                    }
                });
    }

    /**
     * Converts one clip synchronously and returns the segment path, for example index 2 gives
     * "<app dir>/input2.ts". The index comes from list.indexOf, so a path added twice gets the
     * index of its first occurrence, and both entries write and read the same segment file.
     */
    private String execSingleTask(String filePath, Integer index) {
        String outputDir = FileUtil.getDirPath(mContext, getString(R.string.file_name)) + "/";
        String outFilePath = outputDir + String.format("input%s.ts", index);
        FFmpegHandler ffmpegHandler = new FFmpegHandler(null);
        // Stream copy with h264_mp4toannexb rewrites the H.264 stream into Annex B form, which
        // MPEG-TS needs so the segments can be concatenated without re-encoding. Only H.264 input
        // fits this filter; a clip that fails here fails the whole save.
        String command = VTBVvbStringUtils.getFFmpegCmd("ffmpeg -i %s -c copy -bsf:v h264_mp4toannexb -f mpegts %s", filePath, outFilePath);
        ffmpegHandler.executeSync(command, new OnHandleListener() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd(int result, @NonNull String msg) {
                LogUtil.log("--------------------", "onEnd");
                // A non-zero FFmpeg result is turned into an exception so the conversion cannot
                // quietly yield a missing segment.
                if (result != 0) {
                    throw new IllegalStateException(msg);
                }
            }

            @Override
            public void onMsg(@NonNull String msg) {

            }

            @Override
            public void onProgress(int progress, int duration) {
                LogUtil.log("--------------------", progress + "onProgress" + duration);
            }
        });
        return outFilePath;
    }

    /**
     * Seeds the clip list and the selection with the launch path, so the list holds one entry
     * before the user adds any.
     */
    private void initData() {
        videoFilePath = getIntent().getStringExtra(EXTRA_VIDEO_FILE_PATH);
        mKey = getIntent().getStringExtra("key");
        selectedFilePath.setValue(videoFilePath);
        List<String> value = filePathList.getValue();
        value.add(videoFilePath);
        filePathList.setValue(value);

        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();


    }

    /**
     * Shows the loading dialog, then runs the whole conversion and join on Schedulers.io() and
     * handles the single emitted path on the main thread. A non-empty path means success.
     */
    private void saveResult() {
        showLoadingDialog();

        io.reactivex.rxjava3.core.Observable.create(
                new ObservableOnSubscribe<String>() {
                    private String convertSegment(List<String> list, String path) {
                        return execSingleTask(path, list.indexOf(path));
                    }

                    // Needed because subscribe uses java.util.stream, which requires API level 24.
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                        try {
                            String baseDir = FileUtil.getDirPath(mContext, getString(R.string.file_name)) + "/";
                            // The output name is the montage title string followed by the current
                            // time from VTBTimeUtils, so each save gets a new file in the app
                            // directory.
                            String outputPath = baseDir + getString(R.string.vbv_title_montage) + VTBTimeUtils.currentDateParserLong() + ".mp4";
                            List<String> pathList = filePathList.getValue();
                            // Segments are made one after another in list order, and outList keeps
                            // that order, so the final video plays the clips in the order they
                            // appear in the gallery.
                            List<String> outList = pathList.stream().map(item -> convertSegment(pathList, item)).collect(Collectors.toList());
                            // Builds the input for FFmpeg's concat protocol, for example
                            // "dir/input0.ts|dir/input1.ts".
                            String joinPath = outList.stream().collect(Collectors.joining("|"));
                            FFmpegHandler fFmpegHandler = new FFmpegHandler(null);
                            // The join copies streams without re-encoding. aac_adtstoasc turns the
                            // ADTS audio from the TS segments back into the form MP4 stores, and
                            // +faststart moves the index to the front of the file.
                            String cmd = VTBVvbStringUtils.getFFmpegCmd("ffmpeg -i concat:%s -c copy -bsf:a aac_adtstoasc -movflags +faststart %s", joinPath, outputPath);


                            fFmpegHandler.executeSync(cmd, new OnHandleListener() {
                                @Override
                                public void onBegin() {

                                }

                                @Override
                                public void onEnd(int result, @NonNull String msg) {
                                    LogUtil.log("--------------------", "onEnd");
                                    // An empty string marks failure, as in the catch below.
                                    emitter.onNext(result == 0 ? outputPath : "");
                                }

                                @Override
                                public void onMsg(@NonNull String msg) {

                                }

                                @Override
                                public void onProgress(int progress, int duration) {
                                    LogUtil.log("--------------------", progress + "onProgress" + duration);
                                }
                            });


                            // 删除转码缓存文件
                            outList.forEach(item -> {
                                File file = new File(item);
                                file.delete();
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure during conversion or joining reaches the subscriber as
                            // an empty path.
                            emitter.onNext("");
                        }
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        hideLoadingDialog();
                        if (!StringUtils.isEmpty(path)) {
                            ToastUtil.show(getString(R.string.vbv_toast_warn_success_save));
                            LogUtil.log("--------------------------", path);
                            FileUtil.scanFile(mContext, path);
                            VTBVvbStringUtils.insert(mContext, mKey, path);
                            finish();
                        } else {
                            ToastUtil.show(getString(R.string.vbv_toast_09));
                        }
                    }
                });

    }

    /**
     * Both extras are read back in initData. key is only passed on to VTBVvbStringUtils.insert
     * when a save succeeds.
     */
    public static void startActivity(Context context, String filePath, String key) {
        Intent intent = new Intent(context, VideoMontage2Activity.class);
        intent.putExtra(EXTRA_VIDEO_FILE_PATH, filePath);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }


    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // Each new selection reloads the player and restarts its progress bar.
        selectedFilePath.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String path) {
                binding.videoView.setVideoPath(path);
                binding.videoProgress.restart();
            }
        });
        binding.icAdd.setOnClickListener((v) -> {
            // Caps the montage at six clips; the add button shows a warning instead of opening the
            // picker.
            if (filePathList.getValue().size() >= 6) {
                ToastUtil.show(getString(R.string.vbv_toast_14));
                return;
            }
            chooseVideo();
        });
    }

    @Override
    public void initView() {
        binding.include6.setTitleRight(getString(R.string.iel_save));
        binding.include6.tvTitleRight.setVisibility(View.VISIBLE);
        initData();
        binding.videoView.setVideoPath(videoFilePath);
        binding.videoProgress.setVideoView(binding.videoView);
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        videoGalleryAdapter = new VideoGalleryAdapter(mContext, filePathList, selectedFilePath, R.layout.vbv_item_video_concat);
        binding.recycler.setAdapter(videoGalleryAdapter);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.iv_title_back) {
            finish();
        } else if (view.getId() == R.id.iv_title_right || view.getId() == R.id.tv_title_right) {
            // A montage needs at least two clips. Saving only starts after the user confirms the
            // dialog.
            if (filePathList.getValue().size() < 2) {
                ToastUtil.show(getString(R.string.vbv_toast_15));
                return;
            }
            DialogUtil.showConfirmDialog(mContext, "", getString(R.string.vbv_toast_warn_01), new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    beforeSave();
                    saveResult();
                }

                @Override
                public void cancel() {

                }
            });

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data-binding layout is set here, before the base class uses binding in initView and
        // bindEvent.
        setDataBindingLayout(R.layout.vbv_activity_video_montage_2);
        ImmersionBar.with(this).statusBarDarkFont(false).init();

    }


}
