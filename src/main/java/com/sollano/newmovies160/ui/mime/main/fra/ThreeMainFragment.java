/*
 * Builds the tab that lists saved playback records and starts the local player, web video and
 * video editing flows. Records come from the record DAO on an IO thread and are shown in a
 * RecyclerView. The query reruns on resume and after every delete or clear, and its subscriptions
 * are kept in a CompositeDisposable that is cleared when the view is destroyed. Editing runs from
 * the popup through start(String, int), which asks for storage permission. PermissionGrantCallback
 * then calls start(int, listener), which asks again and opens the video picker, whose result
 * MediaPickResultCallback turns into an editor launch.
 */
package com.sollano.newmovies160.ui.mime.main.fra;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.jylx.lggys.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.sollano.newmovies160.widget.pop.VideoEditPop;
import com.sollano.newmovies160.databinding.FraMainThreeBinding;
import com.sollano.newmovies160.ui.video.MediaListActivity;
import com.sollano.newmovies160.ui.video.WebVideoActivity;
import com.viterbi.basecore.AdManager;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.utils.PermissionUtil;
import com.viterbi.common.utils.ToastUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.viterbi.common.widget.view.SimplePaddingDecoration;
import com.fensavo.editnewmovies160.dao.VbvDatabaseManager;
import com.fensavo.editnewmovies160.entitys.VbvRecordVideoEntity;
import com.fensavo.editnewmovies160.ui.adapter.RecordVideoAdapter;
import com.fensavo.editnewmovies160.ui.mime.filter.VideoRecordActivity;
import com.fensavo.editnewmovies160.utils.GlideEngine2;
import com.fensavo.editnewmovies160.utils.VTBVvbStringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class ThreeMainFragment extends BaseFragment<FraMainThreeBinding, BasePresenter> {
    VideoEditPop pop;
    RecordVideoAdapter recordAdapter;
    /**
     * Collects the subscription of every record query so onDestroyView can drop them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // Uses recordAdapter, which is only assigned in initView, so initView must have run before
        // this method.
        recordAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<VbvRecordVideoEntity>() {
            @Override
            public void onItemClick(View view, int position, VbvRecordVideoEntity item) {
                VideoRecordActivity.startActivity(mContext, item);
            }
        });
        recordAdapter.setOnButtonClickListener(new BaseRecylerAdapter.OnButtonClickListener<VbvRecordVideoEntity>() {
            @Override
            public void onButtonClick(View itemView, int position, VbvRecordVideoEntity item) {
                int id = itemView.getId();
                // Only taps on the delete icon inside a row act; other buttons in the row are
                // ignored.
                if (id == R.id.iv_delete) {
                    deleteRecord(item);
                }
            }
        });
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_three;
    }

    /**
     * 动态权限申请， 用于手动申请存储权限
     */
    private void requestPersmissions(PermissionUtil.OnPermissionListener grantCallback) {
        PermissionUtil.requestPermissionsFromActivity(mContext, true, true, "", "当前功能需要使用存储权限, 点击确定查看授权详细信息和服务的具体功能用途", true, VTBVvbStringUtils.getPersmissionsPrompt(mContext), new PermissionUtil.OnPermissionListener() {
            @Override
            public void onPermissionResult(boolean granted) {
                // Forwards only a grant, so the caller's listener never receives false; a denial
                // shows a toast instead.
                if (granted) {
                    grantCallback.onPermissionResult(granted);
                } else {
                    ToastUtil.showShort("请授予存储权限");
                }

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void deleteRecord(VbvRecordVideoEntity item) {
        DialogUtil.showConfirmDialog(mContext, "", "确定删除该记录吗？", new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void confirm() {
                // The record is removed and then the list is queried again, so the adapter and the
                // empty label follow the table rather than being edited in place.
                VbvDatabaseManager.getInstance(mContext.getApplicationContext()).getRecordVideoDao().delete(item);
                getRecordList();
            }

            @Override
            public void cancel() {
            }
        });
    }
    /**
     * First of two permission requests on the editing path: a grant goes to a
     * PermissionGrantCallback holding the action and limit, which then calls start(int, listener).
     */
    private void start(String action, int maxSelectNum) {
        PermissionUtil.requestPermissionsFromFragment(this, true, true, "",
                "视频编辑功能需要使用存储权限, 点击确定查看授权详细信息和服务的具体功能用途", true,
                VTBVvbStringUtils.getPersmissionsPrompt(mContext), new PermissionGrantCallback(this, maxSelectNum, action),
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    @Override
    public void initView() {
        //初始化popwindow
        pop = new VideoEditPop(mContext);

        // Created with no items; rows arrive from getRecordList on resume.
        recordAdapter = new RecordVideoAdapter(requireContext(), null, R.layout.vbv_item_video_record);

        binding.rv.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rv.addItemDecoration(new SimplePaddingDecoration(mContext, SizeUtils.dp2px(16)));
        binding.rv.setAdapter(recordAdapter);
        AdManager.getInstance().showBannerAd(getActivity(), binding.container);
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.iv_03) {
            requestPersmissions(new PermissionUtil.OnPermissionListener() {
                @Override
                public void onPermissionResult(boolean isGranted) {
                    // The wrapper in requestPersmissions only calls this on a grant, so isGranted
                    // need not be checked here.
                    String path = "本地播放器";
                    MediaListActivity.start(mContext, path);
                }
            });
        } else if (id == R.id.iv_01) {
            showVideoEditWindow(view);
        } else if (id == R.id.iv_02) {
            skipAct(WebVideoActivity.class);
        } else if (id == R.id.tv_clear) {
            DialogUtil.showConfirmDialog(mContext, "", "是否清除所有播放记录？", new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    // Deletes every record, then reloads so the empty label becomes visible.
                    VbvDatabaseManager.getInstance(mContext.getApplicationContext()).getRecordVideoDao().deleteAll();
                    getRecordList();
                }

                @Override
                public void cancel() {
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made while the fragment was not in front show up
        // when it returns.
        getRecordList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A query still running when the view goes delivers nothing.
        disposables.clear();
    }

    public void showVideoEditWindow(View over) {
        // The popup reports the tapped item's tag; each of the four tags maps to an action string
        // and a limit of one video, and any other tag does nothing.
        pop.showPop(over, object -> {
            String tag = (String) object;
            if (TextUtils.equals(tag, "tv_01")) {
                start("filter", 1);

            } else if (TextUtils.equals(tag, "tv_02")) {
                start("subtitle", 1);
            } else if (TextUtils.equals(tag, "tv_03")) {
                start("cropping_time", 1);

            } else if (TextUtils.equals(tag, "tv_04")) {
                start("shifting", 1);
            }
        });
    }

    /**
     * Second permission request on the editing path. On a grant it opens the gallery for videos
     * only, with no camera entry, limited to maxSelectNum items and to clips from 2 seconds up to
     * 60*60 = 3600 seconds (one hour), and hands the selection to listener. A denial does nothing
     * here.
     */
    void start(int maxSelectNum, OnResultCallbackListener<LocalMedia> listener) {
        PermissionUtil.requestPermissionsFromFragment(this, true, true, "", "当前功能需要使用存储权限, 点击确定查看授权详细信息和服务的具体功能用途", true, VTBVvbStringUtils.getPersmissionsPrompt(mContext), new PermissionUtil.OnPermissionListener() {
            @Override
            public void onPermissionResult(boolean isGranted) {
                if (isGranted) {
                    // 进入相册 以下是例子：不需要的api可以不写
                    PictureSelector.create(mContext)
                            .openGallery(SelectMimeType.ofVideo())
                            .setFilterVideoMaxSecond(60*60)
                            .setFilterVideoMinSecond(2)
                            .setMaxSelectNum(maxSelectNum)
                            .isDisplayCamera(false)
                            .setImageEngine(GlideEngine2.createGlideEngine())
                            .forResult(listener);
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 获取播放记录列表
     */
    private void getRecordList() {
        // The query runs on an IO thread and the list is delivered on the main thread. The emitter
        // calls onNext once and never completes, so the subscription stays in disposables until
        // they are cleared.
        Observable.create((ObservableOnSubscribe<List<VbvRecordVideoEntity>>) emitter -> {
                    emitter.onNext(VbvDatabaseManager.getInstance(mContext.getApplicationContext()).getRecordVideoDao().queryAll());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<VbvRecordVideoEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull List<VbvRecordVideoEntity> list) {
                        recordAdapter.addAllAndClear(list);
                        // The empty label is INVISIBLE rather than GONE when there are rows, so it
                        // keeps its layout space; for example, three records hide it and zero show
                        // it.
                        binding.tvDataEmpty.setVisibility(list.size() > 0 ? View.INVISIBLE :
                                View.VISIBLE);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
