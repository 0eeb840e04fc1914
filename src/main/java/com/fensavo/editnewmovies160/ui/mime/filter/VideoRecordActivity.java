/*
 * Shows a video next to a text box and saves the typed text as a record linked to that video. It
 * starts in one of two modes. With a path and key it creates a new record through
 * VTBVvbStringUtils.insert. With a serialized VbvRecordVideoEntity in the "data" extra it edits
 * that entity's content and updates it through the record DAO. Either save needs non-empty text
 * and a confirmation, then closes the screen.
 */
package com.fensavo.editnewmovies160.ui.mime.filter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.FileUtil;
import com.viterbi.common.utils.ToastUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.fensavo.editnewmovies160.R;
import com.fensavo.editnewmovies160.dao.VbvDatabaseManager;
import com.fensavo.editnewmovies160.databinding.VbvActivityVideoRecordTextBinding;
import com.fensavo.editnewmovies160.entitys.VbvRecordVideoEntity;
import com.fensavo.editnewmovies160.utils.VTBVvbStringUtils;

/**
 * 视频录制文字
 */
public class VideoRecordActivity extends WrapperBaseActivity<VbvActivityVideoRecordTextBinding, BasePresenter> {
    public static final String EXTRA_VIDEO_FILE_PATH = "EXTRA_VIDEO_FILE_PATH";

    private String videoFilePath;
    private String mKey;

    /**
     * Non-null only in edit mode; it decides which branch save takes.
     */
    VbvRecordVideoEntity entity;

    private void beforeSave() {
        binding.videoProgress.pause();
    }

    private void initData() {
        videoFilePath = getIntent().getStringExtra(EXTRA_VIDEO_FILE_PATH);
        mKey = getIntent().getStringExtra("key");


        // In edit mode the entity's path, key and text replace the extras, so the second
        // startActivity overload needs to pass only the entity.
        entity = (VbvRecordVideoEntity)getIntent().getSerializableExtra("data");
        if(entity!=null){//编辑

            videoFilePath = entity.getPath();
            mKey = entity.getKey();
            binding.etContent.setText(entity.getContent());

        }
    }

    /**
     * Nothing is written unless the user confirms. Cancel leaves the screen open with the text
     * unchanged.
     */
    private void save(String content) {

        DialogUtil.showConfirmDialog(mContext, "", getString(R.string.vbv_toast_warn_01), new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void confirm() {
                if(entity!=null){//编辑
                    entity.setContent(content);
                    // Writes the changed content back through the DAO. The video file itself is
                    // not touched in edit mode.
                    VbvDatabaseManager.getInstance(mContext).getRecordVideoDao().update(entity);
                    ToastUtil.show("保存成功");
                }else{
                    // A new record first has its video scanned into the media store, then is
                    // stored with its key, path and text.
                    FileUtil.scanFile(mContext, videoFilePath);
                    VTBVvbStringUtils.insert(mContext, mKey, videoFilePath, content);
                    ToastUtil.show(getString(R.string.vbv_toast_08) + videoFilePath);
                }
                //保存成功后退出当前界面
                finish();
            }

            @Override
            public void cancel() {

            }
        });



    }

    public static void startActivity(Context context, String filePath, String key) {
        Intent intent = new Intent(context, VideoRecordActivity.class);
        intent.putExtra(EXTRA_VIDEO_FILE_PATH, filePath);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    /**
     * Opens the screen in edit mode; no path or key extras are set, so initData takes both from
     * the entity.
     */
    public static void startActivity(Context context, VbvRecordVideoEntity entity) {
        Intent intent = new Intent(context, VideoRecordActivity.class);
        intent.putExtra("data", entity);
        context.startActivity(intent);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // Links the progress bar to the player. onDestroy releases the progress bar.
        binding.videoProgress.setVideoView(binding.videoView);
    }

    @Override
    public void initView() {
        binding.includeTitle.setTitleStr("内容");
        binding.includeTitle.setTitleRight(getString(R.string.iel_save));
        binding.includeTitle.tvTitleRight.setVisibility(View.VISIBLE);
        binding.includeTitle.getRoot().setBackgroundColor(Color.WHITE);
        initData();
        // By this point initData has run, so in edit mode the player loads the entity's path.
        binding.videoView.setVideoPath(videoFilePath);


        CoreManager.getInstance().attach(this);
    }


    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.iv_title_back) {
            finish();
        } else if (view.getId() == R.id.iv_title_right || view.getId() == R.id.tv_title_right) {
            String content = binding.etContent.getText().toString();
            // Empty text is rejected before the confirmation dialog appears.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show("请输入内容");
                return;
            }
            save(content);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_video_record_text);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the progress bar's hold on the player when the screen is destroyed.
        binding.videoProgress.release();
    }
}
