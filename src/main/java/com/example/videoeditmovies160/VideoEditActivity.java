package com.example.videoeditmovies160;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.videoeditmovies160.adapter.TrimVideoAdapter;
import com.example.videoeditmovies160.databinding.VeActivityVideoEditingBinding;
import com.example.videoeditmovies160.model.VideoEditInfo;
import com.example.videoeditmovies160.model.VideoEffect;
import com.example.videoeditmovies160.presenter.TextStickerPresenter;
import com.example.videoeditmovies160.utils.CommandUtil;
import com.example.videoeditmovies160.utils.ExtractFrameWorkThread;
import com.example.videoeditmovies160.utils.ExtractVideoInfoUtil;
import com.example.videoeditmovies160.utils.NameUtil;
import com.example.videoeditmovies160.utils.PlayerUtil;
import com.example.videoeditmovies160.utils.UIUtils;
import com.example.videoeditmovies160.utils.VideoThumbSpacingItemDecoration;
import com.example.videoeditmovies160.utils.VideoUtil;
import com.example.videoeditmovies160.view.CutView;
import com.example.videoeditmovies160.view.RangeSeekBar;
import com.example.videoeditmovies160.view.RulerView;
import com.example.videoeditmovies160.view.TouchView;
import com.example.videoeditmovies160.view.wave02.SoundFile;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.gyf.immersionbar.ImmersionBar;
import com.marvhong.videoeffectmovies160.FillMode;
import com.marvhong.videoeffectmovies160.GlVideoView;
import com.marvhong.videoeffectmovies160.composer.Mp4Composer;
import com.marvhong.videoeffectmovies160.helper.MagicFilterFactory;
import com.marvhong.videoeffectmovies160.helper.MagicFilterType;
import com.marvhong.videoeffectmovies160.utils.ConfigUtils;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.baseUi.AudioListBaseActivity;
import com.viterbi.common.entity.AudioInfo;
import com.viterbi.common.utils.StorageUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The binding type gives typed access to every view of the editing layout through the inherited
 * binding field; mContext is also inherited and used wherever a Context is needed.
 */
public class VideoEditActivity extends WrapperBaseActivity<VeActivityVideoEditingBinding, BasePresenter> {

    /**
     * 裁剪视频的最大时长（Max clipping video duration）
     */
    private static long MAX_CUT_DURATION = 10000L;
    /**
     * 裁剪视频的最小时长
     * Cut the minimum time of the video
     */
    private static final long MIN_CUT_DURATION = 3000L;
    /**
     * 一屏显示的缩略图数量（Thumbnails shown per screen width）
     */
    private static final int MAX_COUNT_RANGE = 10;
    /**
     * SeekBar左右两边的间距
     */
    private static final int MARGIN = UIUtils.dp2px(56);
    private static final String TAG = VideoEditActivity.class.getSimpleName();
    /**
     * Holds the subscriptions from initPath and trimmerVideo, added through subscribe(); clearing
     * it in onDestroy drops any result that arrives after the screen is gone.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Path of the source video taken from the "videoPath" extra; every later step reads from it,
     * and the whole editor is only built when this file exists.
     */
    private String mVideoPath;
    /**
     * The GL view the player renders into; its filter is swapped when an effect is tapped, and its
     * size is set in onPrepared to keep the video's aspect ratio.
     */
    private GlVideoView mSurfaceView;
    private SurfaceTexture mSurfaceTexture;
    private MediaPlayer mMediaPlayer;
    /**
     * Millisecond offset of the thumbnail strip's scroll. The range bar's values are relative to
     * the visible window, so this is added to them to get absolute positions in the video.
     */
    private long scrollPos = 0;
    /**
     * Absolute start of the chosen range in ms; playback returns here when it passes
     * rightProgress, and trimmerVideo divides it by 1000 to get whole seconds. Example: scrollPos
     * 4000 with bar values 1000 and 8000 gives leftProgress 5000 and rightProgress 12000.
     */
    private long leftProgress;
    /**
     * Absolute end of the chosen range in ms; videoProgressUpdate compares the playback position
     * against it once per second.
     */
    private long rightProgress;
    private String basePath;
    /**
     * Video length in ms, rounded to whole seconds in initPath; it sets the thumbnail count, the
     * range bar span for short clips, the music picker's maxtime and the ffmpeg -t limit in
     * addMusic.
     */
    private long duration;
    /**
     * Screen width less MARGIN on both sides: the width that MAX_COUNT_RANGE thumbnails fill and
     * that the range bar spans.
     */
    private int mMaxWidth;
    /**
     * Created in initEditVideo once the duration is known; its selected values are in ms relative
     * to the visible part of the strip.
     */
    private RangeSeekBar seekBar;
    private HorizontalScrollView mHsvEffect;
    private LinearLayout mLlEffectContainer;
    private LinearLayout seekBarLayout;
    private TrimVideoAdapter videoEditAdapter;
    private RecyclerView mRecyclerView;
    private ImageView mIvPosition;
    /**
     * System touch slop in px; strip movements smaller than this since the last handled one are
     * ignored by mOnScrollListener.
     */
    private int mScaledTouchSlop;
    /**
     * Set by onScrolled when the last movement passed the slop; onScrollStateChanged only pauses
     * the video when it is true.
     */
    private boolean isOverScaledTouchSlop;
    /**
     * Background music player, created in load once an audio file is chosen; it stays null until
     * then, so every use checks for null.
     */
    private PlayerUtil playerUtil;
    private TextView mTvShootTip;
    private FFmpegHandler ffmpegHandler;
    /**
     * The dialog is built once from this builder; the save steps keep calling setTitle and
     * setProgress on the builder to update the dialog while it is shown.
     */
    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;
    /**
     * Intermediate and final files of the save chain: 1 is the filtered clip, 2 the cropped one, 3
     * the speed-changed one, 4 the music mix and 5 the doodle overlay. Each finishing step deletes
     * the earlier ones it knows about.
     */
    private String targetFile1, targetFile2, targetFile3, targetFile4, targetFile5;
    /**
     * Produces the strip's thumbnails off the main thread and reports them through mUIHandler;
     * stopped in onDestroy.
     */
    private ExtractFrameWorkThread mExtractFrameWorkThread;
    private ExtractVideoInfoUtil mExtractVideoInfoUtil;
    /**
     * Pixel size of the source video, taken from the prepared player; editVideo uses it to turn
     * the on-screen crop rectangle into video pixels.
     */
    private int mOriginalWidth;
    private int mOriginalHeight;
    /**
     * Kept so onDestroy can cancel a filter render that is still running.
     */
    private Mp4Composer mMp4Composer;
    /**
     * Folder for extracted thumbnails; it is set in initEditVideo and deleted in onDestroy when it
     * is not empty.
     */
    private String OutPutFileDirPath;
    /**
     * Moves the position indicator across the range bar; it is replaced on each anim() call and
     * cancelled on pause and when the indicator restarts.
     */
    private ValueAnimator animator;
    private ValueAnimator mEffectAnimator;
    /**
     * Milliseconds per pixel of the whole thumbnail strip, used to turn a scroll distance into
     * scrollPos. Example: 30000 ms over 2700 px is about 11.1 ms/px.
     */
    private float averageMsPx;
    /**
     * Pixels per millisecond of the range bar, used by anim to place the indicator. Example: 900
     * px for a 10000 ms window is 0.09 px/ms.
     */
    private float averagePxMs;
    /**
     * One entry per filter, in the same order as mMagicFilterTypes; the index links a tapped item,
     * its selection state and its filter type.
     */
    private List<VideoEffect> mVideoEffects = new ArrayList<VideoEffect>();
    private LinearLayout mLlTrimContainer;
    private MagicFilterType[] mMagicFilterTypes;
    private TextStickerPresenter textStickerPresenter;
    private RelativeLayout mRlVideo;
    private View mTextStickerContainer;
    private CutView mCutContainer;
    /**
     * Playback rate chosen on the ruler; setSpeed applies it to the player, and speedVideo writes
     * it into the ffmpeg setpts and atempo filters.
     */
    private float speed = 1;
    /**
     * When true, the seek-complete listener does not restart playback, so the video stays paused
     * while the user is dragging or scrolling.
     */
    private boolean isSeeking;
    /**
     * Drives the progress bar every 50 ms while playing; it is replaced in videoStart and
     * cancelled and set to null in videoPause and onDestroy.
     */
    private Timer timer = new Timer();
    /**
     * Width of the waveform view, read lazily on the first progress change because it is 0 before
     * layout; it is read again while it is still 0.
     */
    private BigDecimal widthB;
    /**
     * Path of the chosen music, set in load; while it is empty, choosing rb6 opens the audio
     * picker, and saving skips the music mix.
     */
    private String music_path = null;
    /**
     * Sticker images for the expression panel, which initExpression lays out four to a row.
     */
    private int[] expressions = {R.mipmap.ve_expression1, R.mipmap.ve_expression2,
            R.mipmap.ve_expression3, R.mipmap.ve_expression4,
            R.mipmap.ve_expression5, R.mipmap.ve_expression6,
            R.mipmap.ve_expression7, R.mipmap.ve_expression8,};
    /**
     * Swatch backgrounds; drawableBg and colors are read at the same index, so both arrays must
     * keep the same length and order.
     */
    private int[] drawableBg = {R.drawable.ve_color1, R.drawable.ve_color2, R.drawable.ve_color3, R.drawable.ve_color4, R.drawable.ve_color5, };
    private int[] colors = {R.color.color1, R.color.color2, R.color.color3, R.color.color4, R.color.color5};
    /**
     * Index of the selected paint colour. It starts at 0, which matches initColors showing the
     * check mark only on the first swatch.
     */
    private int currentColorPosition;
    private LinearLayout mLlSpeedContainer;

    /**
     * One handler for all tool buttons: each branch shows its own panel and hides the rest, and
     * also sets doodle drawing and text-sticker editing for that tool.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // A checked-change event also fires for the button being unchecked; only the newly
            // checked button is handled, so each switch runs one branch.
            if (isChecked) {
                if (buttonView.getId() == R.id.rb1) {
                    mLlTrimContainer.setVisibility(View.VISIBLE);
                    mHsvEffect.setVisibility(View.GONE);
                    binding.info.setVisibility(View.GONE);
                    mLlSpeedContainer.setVisibility(View.INVISIBLE);
                    mCutContainer.setVisibility(View.INVISIBLE);
                    binding.llColor.setVisibility(View.GONE);
                    changePenState(false);
                    binding.rlExpression.setVisibility(View.GONE);
                    mTextStickerContainer.setVisibility(View.GONE);
                    textStickerPresenter.setEditing(false);
                } else if (buttonView.getId() == R.id.rb2) {
                    mLlTrimContainer.setVisibility(View.GONE);
                    mHsvEffect.setVisibility(View.VISIBLE);
                    mLlSpeedContainer.setVisibility(View.INVISIBLE);
                    mCutContainer.setVisibility(View.INVISIBLE);
                    binding.info.setVisibility(View.GONE);
                    binding.llColor.setVisibility(View.GONE);
                    changePenState(false);
                    binding.rlExpression.setVisibility(View.GONE);
                    mTextStickerContainer.setVisibility(View.GONE);
                    textStickerPresenter.setEditing(false);
                } else if (buttonView.getId() == R.id.rb3) {
                    mLlTrimContainer.setVisibility(View.INVISIBLE);
                    mHsvEffect.setVisibility(View.INVISIBLE);
                    mLlSpeedContainer.setVisibility(View.INVISIBLE);
                    mCutContainer.setVisibility(View.VISIBLE);
                    binding.info.setVisibility(View.GONE);
                    binding.llColor.setVisibility(View.GONE);
                    changePenState(false);
                    binding.rlExpression.setVisibility(View.GONE);
                    mTextStickerContainer.setVisibility(View.GONE);
                    textStickerPresenter.setEditing(false);
                } else if (buttonView.getId() == R.id.rb4) {
                    mLlTrimContainer.setVisibility(View.INVISIBLE);
                    mHsvEffect.setVisibility(View.GONE);
                    mLlSpeedContainer.setVisibility(View.VISIBLE);
                    mCutContainer.setVisibility(View.INVISIBLE);
                    binding.info.setVisibility(View.GONE);
                    binding.llColor.setVisibility(View.GONE);
                    changePenState(false);
                    binding.rlExpression.setVisibility(View.GONE);
                    mTextStickerContainer.setVisibility(View.GONE);
                    textStickerPresenter.setEditing(false);
                } else if (buttonView.getId() == R.id.rb5) {
                    mLlTrimContainer.setVisibility(View.INVISIBLE);
                    mHsvEffect.setVisibility(View.GONE);
                    mLlSpeedContainer.setVisibility(View.GONE);
                    mCutContainer.setVisibility(View.INVISIBLE);
                    binding.info.setVisibility(View.GONE);
                    binding.llColor.setVisibility(View.GONE);
                    changePenState(false);
                    binding.rlExpression.setVisibility(View.VISIBLE);
                    mTextStickerContainer.setVisibility(View.GONE);
                    textStickerPresenter.setEditing(false);
                } else if (buttonView.getId() == R.id.rb6) {
                    mLlTrimContainer.setVisibility(View.INVISIBLE);
                    mHsvEffect.setVisibility(View.GONE);
                    mLlSpeedContainer.setVisibility(View.GONE);
                    mCutContainer.setVisibility(View.INVISIBLE);
                    binding.info.setVisibility(View.VISIBLE);
                    binding.rlExpression.setVisibility(View.GONE);
                    binding.llColor.setVisibility(View.GONE);
                    changePenState(false);
                    // The audio picker opens only while no music is loaded; choosing rb6 again
                    // later just shows the music panel.
                    if (StringUtils.isEmpty(music_path)) {
                        Intent intent = new Intent(mContext, AudioListBaseActivity.class);
                        // The picker gets the rounded video length in ms as an int, so it can
                        // limit the choice to audio that fits.
                        intent.putExtra("maxtime", (int) duration);
                        audioLauncher.launch(intent);
                    }
                    mTextStickerContainer.setVisibility(View.GONE);
                    textStickerPresenter.setEditing(false);
                } else if (buttonView.getId() == R.id.rb7) {
                    mLlTrimContainer.setVisibility(View.INVISIBLE);
                    mHsvEffect.setVisibility(View.GONE);
                    mLlSpeedContainer.setVisibility(View.GONE);
                    mCutContainer.setVisibility(View.INVISIBLE);
                    binding.info.setVisibility(View.GONE);
                    binding.rlExpression.setVisibility(View.GONE);
                    binding.llColor.setVisibility(View.VISIBLE);
                    // The colour tool turns drawing on, and changePenState reapplies the currently
                    // selected colour.
                    changePenState(true);
                    mTextStickerContainer.setVisibility(View.GONE);
                    textStickerPresenter.setEditing(false);
                } else if (buttonView.getId() == R.id.rb8) {
                    mLlTrimContainer.setVisibility(View.INVISIBLE);
                    mHsvEffect.setVisibility(View.GONE);
                    mLlSpeedContainer.setVisibility(View.GONE);
                    mCutContainer.setVisibility(View.INVISIBLE);
                    binding.info.setVisibility(View.GONE);
                    binding.rlExpression.setVisibility(View.GONE);
                    binding.llColor.setVisibility(View.GONE);

                    changePenState(true);
                    mTextStickerContainer.setVisibility(View.VISIBLE);
                    // The presenter is prepared before editing is switched on, so the text sticker
                    // panel is ready when it appears.
                    textStickerPresenter.prepare();
                    textStickerPresenter.setEditing(true);
                } else if (buttonView.getId() == R.id.rb9) {
                    mLlTrimContainer.setVisibility(View.INVISIBLE);
                    mHsvEffect.setVisibility(View.GONE);
                    mLlSpeedContainer.setVisibility(View.GONE);
                    mCutContainer.setVisibility(View.INVISIBLE);
                    binding.info.setVisibility(View.GONE);
                    binding.rlExpression.setVisibility(View.GONE);
                    binding.llColor.setVisibility(View.GONE);

                    // This tool turns drawing on but shows no panel of its own, so the doodle view
                    // takes touches with the last colour used.
                    changePenState(true);
                    mTextStickerContainer.setVisibility(View.GONE);
                    textStickerPresenter.setEditing(false);
                }
            }
        }
    };

    /**
     * Rebuilds the effect strip from mVideoEffects, taking each thumbnail from the filter type at
     * the same index. A tap grows the tapped label if it was not already selected, shrinks any
     * other selected label, and applies the tapped filter to the preview.
     */
    private void addEffectView() {
        mLlEffectContainer.removeAllViews();
        for (int i = 0; i < mVideoEffects.size(); i++) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.ve_item_video_effect, mLlEffectContainer, false);
            TextView tvEffect = itemView.findViewById(R.id.tv);
            ImageView ivThumb = itemView.findViewById(R.id.iv);
            VideoEffect effect = mVideoEffects.get(i);
            int res = MagicFilterFactory.filterType2Thumb(mMagicFilterTypes[i]);
            Glide.with(mContext).load(res).into(ivThumb);
            tvEffect.setText(effect.getName());
            final int index = i;
            itemView.setOnClickListener(view -> {
                for (int j = 0; j < mLlEffectContainer.getChildCount(); j++) {
                    View childView = mLlEffectContainer.getChildAt(j);
                    TextView tv = childView.findViewById(R.id.tv);
                    VideoEffect _effect = mVideoEffects.get(j);
                    if (j == index) {
                        if (!_effect.isSelected()) {
                            openEffectAnimation(tv, _effect, true);
                        }
                        // The type is stored in the shared ConfigUtils instance before the surface
                        // takes MagicFilterFactory.getFilter(). startMediaCodec calls getFilter
                        // again when saving, so the saved file uses the same filter as the
                        // preview.
                        ConfigUtils.getInstance().setMagicFilterType(mMagicFilterTypes[j]);
                        mSurfaceView.setFilter(MagicFilterFactory.getFilter());
                    } else {
                        if (_effect.isSelected()) {
                            openEffectAnimation(tv, _effect, false);
                        }
                    }
                }
            });
            mLlEffectContainer.addView(itemView);
        }
    }

    /**
     * Turns scrolling of the thumbnail strip into a new scrollPos and seeks the player to the
     * start of the shifted range.
     */
    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        // Scroll distance at the last movement that passed the slop; small moves are measured
        // against it and add up until they pass the slop.
        private int lastScrollX;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Log.d(TAG, "-------newState:>>>>>" + newState);

            // Any state but idle marks a drag or fling in progress, and the video pauses only if the
            // last movement passed the slop.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isSeeking = false;
            } else {
                isSeeking = true;
                if (isOverScaledTouchSlop) {
                    videoPause();
                }
            }

        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            isSeeking = false;
            int scrollX = getScrollXDistance();
            //达不到滑动的距离
            if (Math.abs(lastScrollX - scrollX) < mScaledTouchSlop) {
                isOverScaledTouchSlop = false;
                return;
            }
            isOverScaledTouchSlop = true;
            Log.d(TAG, "-------scrollX:>>>>>" + scrollX);
            // With the strip at its start, getScrollXDistance returns -MARGIN (the first item's
            // left edge sits at MARGIN), so scrollPos goes back to 0. leftProgress and
            // rightProgress keep their values in this branch.
            if (scrollX == -MARGIN) {
                scrollPos = 0;
            } else {
                // videoPause resets isSeeking to false, so the flag is set again after it;
                // otherwise the seek below would restart playback when it completes.
                videoPause();
                isSeeking = true;
                // Adding MARGIN cancels the -MARGIN start offset. Example: with MARGIN 168 px,
                // scrollX 332 and 20 ms/px, scrollPos is (168 + 332) * 20 = 10000 ms.
                scrollPos = (long) (averageMsPx * (MARGIN + scrollX));
                Log.d(TAG, "-------scrollPos:>>>>>" + scrollPos);
                // The bar's selected values stay the same while scrolling, so the range keeps its
                // length and moves by scrollPos.
                leftProgress = (seekBar.getSelectedMinValue() + scrollPos);
                rightProgress = (seekBar.getSelectedMaxValue() + scrollPos);
                Log.d(TAG, "-------leftProgress:>>>>>" + leftProgress);
                mMediaPlayer.seekTo((int) leftProgress);
            }
            lastScrollX = scrollX;
        }
    };

    /**
     * Registers a subscription so that onDestroy can dispose it together with the others.
     */
    public void subscribe(Disposable disposable) {
        mDisposables.add(disposable);
    }

    /**
     * Delivers extracted thumbnails to the adapter on the main thread; messages with what 0 carry
     * a VideoEditInfo, and other codes are ignored.
     */
    private static class ActivityHandler extends Handler {
        /**
         * A weak reference, so messages still queued when the activity is destroyed do not keep it
         * alive; the message is dropped when the activity is gone.
         */
        private final WeakReference<VideoEditActivity> activityRef;

        ActivityHandler(VideoEditActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoEditActivity activity = activityRef.get();
            if (activity != null) {
                if (msg.what == 0) {
                    if (activity.videoEditAdapter != null) {
                        VideoEditInfo info = (VideoEditInfo) msg.obj;
                        activity.videoEditAdapter.addItemVideoInfo(info);
                    }
                }
            }
        }
    }

    private final ActivityHandler mUIHandler = new ActivityHandler(this);

    /**
     * Reacts to drags on the range bar. Press pauses, move seeks to the dragged thumb without
     * resuming, and release seeks to the range start with isSeeking false, so the seek-complete
     * listener resumes playback there.
     */
    private final RangeSeekBar.OnRangeSeekBarChangeListener mOnRangeSeekBarChangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, RangeSeekBar.Thumb pressedThumb) {
            Log.d(TAG, "-----minValue----->>>>>>" + minValue);
            Log.d(TAG, "-----maxValue----->>>>>>" + maxValue);
            // The bar's values are relative to the visible part of the strip; scrollPos makes them
            // absolute.
            leftProgress = (minValue + scrollPos);
            rightProgress = (maxValue + scrollPos);
            Log.d(TAG, "-----leftProgress----->>>>>>" + leftProgress);
            Log.d(TAG, "-----rightProgress----->>>>>>" + rightProgress);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    Log.d(TAG, "-----ACTION_DOWN---->>>>>>");
                    isSeeking = false;
                    videoPause();
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.d(TAG, "-----ACTION_MOVE---->>>>>>");
                    isSeeking = true;
                    // isSeeking is set before the seek so its completion does not start playback
                    // in the middle of the drag.
                    mMediaPlayer.seekTo((int) (pressedThumb == RangeSeekBar.Thumb.MIN ? leftProgress : rightProgress));
                    break;
                case MotionEvent.ACTION_UP:
                    Log.d(TAG, "-----ACTION_UP--leftProgress--->>>>>>" + leftProgress);
                    isSeeking = false;
                    mMediaPlayer.seekTo((int) leftProgress);
                    // The hint shows the range length in whole seconds by integer division.
                    // Example: 2000 to 9500 ms shows 7.
                    mTvShootTip.setText(String.format(getString(R.string.vd_hint_01), (rightProgress - leftProgress) / 1000));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs the one-second range check on the main thread; videoStart posts the first run and
     * videoPause and onDestroy remove it.
     */
    private Handler handler = new Handler();
    private Runnable run = new Runnable() {// 在Runnable里面改变UI主线程
        @Override
        public void run() {
            videoProgressUpdate();
            // The runnable posts itself again, so the check repeats about once per second and can
            // pass rightProgress by up to about a second.
            handler.postDelayed(run, 1000);
        }
    };

    /**
     * 当播放视频时，更新视频的播放进度，如果到了右边的进度条，则重置其位置
     * While playing video, update the video playback progress, if it reaches the progress bar on the right, reset its position
     */
    private void videoProgressUpdate() {
        // Once playback reaches rightProgress, it jumps back to leftProgress and the indicator
        // animation starts again from the left edge.
        long cp = mMediaPlayer.getCurrentPosition();
        Log.d(TAG, "----onProgressUpdate-cp---->>>>>>>" + cp);
        if (cp >= rightProgress) {
            // isSeeking is normally false here, so when the seek completes the listener calls
            // videoStart, which resets the indicator and timers once more.
            mMediaPlayer.seekTo((int) leftProgress);
            mIvPosition.clearAnimation();
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            anim(); //重新开始动画（Restart animation）
        }
    }

    public void addStickers(Bitmap bitmap) {
        // The sticker layout takes the bitmap as a new movable sticker; it is used both for
        // expression images and for picked images.
        binding.stickersLayout.addSticker(bitmap);
    }

    /**
     * Registered in a field initializer, which runs while the activity is constructed, before it
     * is started, as registerForActivityResult requires. The returned AudioInfo under "audio" is
     * loaded as background music.
     */
    private ActivityResultLauncher audioLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                AudioInfo audio = (AudioInfo) result.getData().getSerializableExtra("audio");
                Log.e("onActivityResult: ----", audio.getPath());
                load(audio.getPath());
            }
        }
    });
    /**
     * Adds the first image path from the "image" list as a sticker; BitmapFactory.decodeFile gives
     * null for a file it cannot decode.
     */
    private ActivityResultLauncher imageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                ArrayList<String>  pathList = result.getData().getStringArrayListExtra("image");
                if (pathList != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(pathList.get(0));
                    addStickers(bitmap);
                }
            }
        }
    });

    /**
     * Starts the editor for one video. The long passed as maxImageSize is stored under "duration"
     * and read in initView as MAX_CUT_DURATION, the longest range in ms.
     */
    public static void startActivity(Context context, String localMedia, long maxImageSize) {
        Intent intent = new Intent(context, VideoEditActivity.class);
        intent.putExtra("videoPath", localMedia);
        intent.putExtra("duration", maxImageSize);
        context.startActivity(intent);
    }

    /**
     * 初始化界面（Initialize the views）
     */
    @Override
    public void initView() {
        ffmpegHandler = new FFmpegHandler(null);
        initToolBar("");
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.ve_icon_back);
        getTopicTitle().setTextColor(Color.WHITE);
        // Output folder for the ffmpeg steps; it is created here if it is missing, so the later
        // commands can write straight into it.
        basePath = StorageUtil.getBaseFilePath(mContext, "dearxy");
        if (!new File(basePath).exists()) {
            new File(basePath).mkdirs();
        }
        builder = new FFmepgProgressDialog.Builder(mContext);
        // The progress dialog is created once and reused by every save step; trimmerVideo and
        // cutVideo show it, and the final or failing step dismisses it.
        dialog = builder.create();
        mVideoPath = getIntent().getStringExtra("videoPath");
        // MAX_CUT_DURATION is static, so this per-launch value replaces the default for the whole
        // class; a launch without the extra gets 10000 ms.
        MAX_CUT_DURATION = getIntent().getLongExtra("duration", 10000);
        // The views are bound in any case; the editor is built only when the file exists.
        // Otherwise only a toast is shown.
        initDate();
        if (new File(mVideoPath).exists()) {
            initExpression();
            initColors();
            // initPath must run before initRy, because it sets mMaxWidth, and initRy sizes the
            // adapter's items from it.
            initPath();
            initRy();


            Log.e("-----", "initView");
        } else {
            showToast(getString(R.string.vd_toast_01));
        }
    }

    @Override
    public void bindEvent() {
        binding.waveview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // One click callback serves the whole layout; onClickCallback tells the views apart by id.
        binding.setOnClickListener(this::onClickCallback);
        binding.rb1.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rb2.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rb3.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rb4.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rb5.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rb6.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rb7.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rb8.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rb9.setOnCheckedChangeListener(onCheckedChangeListener);
        // Checking rb7 here runs the listener, so the screen opens with the colour panel shown and
        // doodle drawing on.
        binding.rg.check(R.id.rb7);
        // The progress bar spans the video's duration in ms; dragging scrolls the music waveform
        // to the same fraction of its width.
        binding.progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                if (playerUtil != null) {
                    if (widthB == null || widthB.intValue() == 0) {

                        widthB = new BigDecimal(binding.waveview.getWidth());
                    }
                    // progress / max is kept to 5 decimals with HALF_UP rounding and scaled by the
                    // wave width. Example: 15000 of 60000 on a 2400 px wave scrolls to 600 px.
                    BigDecimal progressB = new BigDecimal(seekBar.getProgress()).divide(new BigDecimal(seekBar.getMax()), 5, BigDecimal.ROUND_HALF_UP).multiply(widthB);
                    binding.hlvScroll.scrollTo(progressB.intValue(), 0);
                }
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
                // The video and the music are both moved to the same millisecond, so they stay in
                // sync after a manual seek.
                mMediaPlayer.seekTo(seekBar.getProgress());
                if (playerUtil != null) {
                    playerUtil.seekTo(seekBar.getProgress());
                }
                binding.start.setText(calculateTime(mMediaPlayer.getCurrentPosition()));
            }
        });
        binding.rulerView.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                // The ruler reports its value as text; Float.parseFloat throws if the text is not
                // a number.
                setSpeed(Float.parseFloat(result));
            }

            @Override
            public void onScrollResult(String result) {

            }
        });

        // Copies the video surface's bounds to the crop view so that its rectangle lines up with
        // the picture.
        mSurfaceView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            int changeCount;

            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only the first two layout changes (changeCount 0 and 1) are copied. right -
                // width equals left and bottom - height equals top, so the crop view gets left and
                // top on both sides.
                if (changeCount <= 1) {
                    mCutContainer.setMargin(mSurfaceView.getLeft(), mSurfaceView.getTop(), mSurfaceView.getRight() - mSurfaceView.getWidth(), mSurfaceView.getBottom() - mSurfaceView.getHeight());
                }
                changeCount++;
            }
        });
    }

    /*
     * 用于初始化视频资料
     * Used to initialize video material
     */
    public void initPath() {
        mExtractVideoInfoUtil = new ExtractVideoInfoUtil(mVideoPath);
        // Example: a 1080 px screen with MARGIN 168 px leaves 744 px for one screen of thumbnails.
        mMaxWidth = UIUtils.getScreenWidth() - MARGIN * 2;
        mScaledTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Throwable {
                emitter.onNext(mExtractVideoInfoUtil.getVideoLength());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                subscribe(disposable);
            }

            @Override
            public void onNext(String videoLength) {
                // Rounding to whole seconds keeps duration consistent with the whole-second trim.
                // Example: 12460 ms gives 12.46 s, then 12 s, then 12000 ms; 12500 ms gives 13000
                // ms.
                duration = Long.valueOf(mExtractVideoInfoUtil.getVideoLength());
                float sec = duration / 1000f;
                int second = new BigDecimal(sec).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                duration = second * 1000;
                Log.e(TAG, "视频总时长：" + duration);
                // Built only after the length is known, because the thumbnail count, the bar span
                // and ms per px all depend on it.
                initEditVideo();
            }

            @Override
            public void onError(Throwable throwable) {
                showToast(getString(R.string.vd_toast_03));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The id checks are separate ifs; each id matches at most one of them.
     */
    @Override
    public void onClickCallback(View view) {

        int id = view.getId();
        if (id == R.id.save) {//保存
            // Save runs the whole export chain, starting with the trim.
            trimmerVideo();
        }

        if (id == R.id.iv_stop) { //播放或暂停

            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                videoPause();
            } else {
                videoStart();
            }

        }
        // Undo removes the last doodle stroke from the drawing view.
        if (id == R.id.rl_back) {//涂鸦的撤销键
            binding.tvVideo.undo();
        }
    }

    /**
     * Copies binding views into fields. initView calls it whether or not the file exists, so
     * bindEvent and the listeners always find them set.
     */
    private void initDate() {
        mSurfaceView = binding.glsurfaceview;
        mTvShootTip = binding.videoShootTip;
        mRecyclerView = binding.videoThumbListview;
        mIvPosition = binding.positionIcon;
        seekBarLayout = binding.idSeekBarLayout;
        mRlVideo = binding.layoutSurfaceView;
        mLlTrimContainer = binding.llTrimContainer;
        mHsvEffect = binding.hsvEffect;
        mLlEffectContainer = binding.llEffectContainer;
        mCutContainer = binding.viewCut;
        mLlSpeedContainer = binding.llSpeedContainer;
        mTextStickerContainer = binding.textStickerContainer;
        textStickerPresenter = new TextStickerPresenter(this, binding);


    }

    /**
     * Sizes the thumbnail strip, the range bar and the ms/px ratios from the duration. Example:
     * 30000 ms with a 10000 ms maximum gives 30 thumbnails and a strip three screens wide. A clip
     * of 10000 ms or less gets 10 thumbnails over one screen and a bar spanning the whole clip.
     */
    private void initEditVideo() {
        int thumbnailsCount;
        int rangeWidth;
        boolean isOver_10s;
        if (duration <= MAX_CUT_DURATION) {
            isOver_10s = false;
            thumbnailsCount = MAX_COUNT_RANGE;
            rangeWidth = mMaxWidth;
        } else {
            isOver_10s = true;
            // Example: 30000 / 10000 * 10 = 30 thumbnails; with mMaxWidth 900 the strip is 900 /
            // 10 * 30 = 2700 px wide.
            thumbnailsCount = (int) (duration * 1.0f / (MAX_CUT_DURATION * 1.0f) * MAX_COUNT_RANGE);
            rangeWidth = mMaxWidth / MAX_COUNT_RANGE * thumbnailsCount;
        }
        mRecyclerView.addItemDecoration(new VideoThumbSpacingItemDecoration(MARGIN, thumbnailsCount));
        if (isOver_10s) {
            // A long clip gets a bar over a MAX_CUT_DURATION window; scrolling the strip moves
            // that window through the video.
            seekBar = new RangeSeekBar(this, 0L, MAX_CUT_DURATION);
            seekBar.setSelectedMinValue(0L);
            seekBar.setSelectedMaxValue(MAX_CUT_DURATION);
        } else {
            seekBar = new RangeSeekBar(this, 0L, duration);
            seekBar.setSelectedMinValue(0L);
            seekBar.setSelectedMaxValue(duration);
        }
        // The bar keeps the two thumbs at least 3000 ms apart.
        seekBar.setMin_cut_time(MIN_CUT_DURATION);
        seekBar.setNotifyWhileDragging(true);
        seekBar.setOnRangeSeekBarChangeListener(mOnRangeSeekBarChangeListener);
        seekBarLayout.addView(seekBar);
        Log.d(TAG, "-------thumbnailsCount--->>>>" + thumbnailsCount);
        // Example: 30000 ms over 2700 px gives about 11.1 ms/px; a short 8000 ms clip over 900 px
        // gives about 8.9 ms/px.
        averageMsPx = duration * 1.0f / rangeWidth * 1.0f;
        Log.d(TAG, "-------rangeWidth--->>>>" + rangeWidth);
        Log.d(TAG, "-------localMedia.getDuration()--->>>>" + duration);
        Log.d(TAG, "-------averageMsPx--->>>>" + averageMsPx);

        OutPutFileDirPath = VideoUtil.getSaveEditThumbnailDir(this);
        // Each thumbnail is one tenth of mMaxWidth wide, the same item width the adapter gets in
        // initRy.
        int extractWidth = mMaxWidth / MAX_COUNT_RANGE;
        int extractHeight = UIUtils.dp2px(62);

        // Extraction covers the whole video, from 0 to duration, in thumbnailsCount frames, and
        // each frame comes back through mUIHandler.
        mExtractFrameWorkThread = new ExtractFrameWorkThread(extractWidth, extractHeight, mUIHandler, mVideoPath, OutPutFileDirPath, 0, duration, thumbnailsCount);
        mExtractFrameWorkThread.start();
        leftProgress = 0;
        if (isOver_10s) {
            rightProgress = MAX_CUT_DURATION;
        } else {
            rightProgress = duration;
        }
        mTvShootTip.setText(String.format(getString(R.string.vd_hint_01), rightProgress / 1000));

        // Worked out once for the first range; anim uses it to turn ms into indicator px. Example:
        // 900 px / 10000 ms = 0.09.
        averagePxMs = (mMaxWidth * 1.0f / (rightProgress - leftProgress));
        Log.d(TAG, "------averagePxMs----:>>>>>" + averagePxMs);

    }

    /**
     * Formats ms as two-digit minutes and seconds, rounding down to whole seconds. Examples: 9000
     * gives "00:09", 42000 gives "00:42", 75000 gives "01:15" and 3725000 gives "62:05".
     */
    private String calculateTime(int time) {
        if (time / 1000 >= 60) {
            int m = time / 1000 / 60;
            int s = time / 1000 % 60;
            if (m < 10) {
                if (s < 10) {
                    return "0" + m + ":" + "0" + s;
                }
                return "0" + m + ":" + s + "";

            } else {
                if (s < 10) {
                    return m + ":" + "0" + s;
                }
                return m + ":" + s + "";
            }
        } else if (time / 1000 >= 0 && time / 1000 < 10) {
            return "00" + ":" + "0" + time / 1000;
        } else {
            return "00" + ":" + time / 1000;
        }
    }

    /**
     * Bitmaps are inserted at msg.arg1; List.add(index, e) throws IndexOutOfBoundsException if
     * that index is greater than the list's current size.
     */
    private List<Bitmap> mThumbBitmap = new ArrayList<>();
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mThumbBitmap != null) {
                mThumbBitmap.add(msg.arg1, (Bitmap) msg.obj);
            }
        }
    };

    /**
     * Loads background music. Off the main thread it decodes the waveform and prepares a
     * PlayerUtil. Once that player reports prepared, the main thread sizes the waveform and
     * restarts playback with the music.
     */
    private void load(String path) {
        showLoadingDialog();
        videoPause();
        Observable.create(new ObservableOnSubscribe<SoundFile>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<SoundFile> emitter) throws Throwable {
                // An empty path returns without emitting anything, so the main-thread part below
                // does not run.
                if (StringUtils.isEmpty(path)) {
                    return;
                }
                music_path = path;
                SoundFile soundFile = SoundFile.create(path, null);
                playerUtil = new PlayerUtil(path);
                // 音乐准备好后再发送波形数据
                playerUtil.setListener(new PlayerUtil.Listener() {
                    @Override
                    public void onPrepared() {
                        emitter.onNext(soundFile);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SoundFile>() {
            @Override
            public void accept(SoundFile soundFile) throws Throwable {
                hideLoadingDialog();
                binding.waveview.setLine_offset(42);
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int halfWidth = metrics.widthPixels / 2;
                // Padding of half the screen on both sides, minus 5dp, lets both the start and the
                // end of the wave scroll to the middle of the screen.
                binding.llWaveContent.setPadding(halfWidth - UIUtils.dp2px(5), 0, halfWidth - UIUtils.dp2px(5), 0);
                if (soundFile != null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    binding.waveview.setSoundFile(soundFile);
                    binding.waveview.setDensity(displayMetrics.density);
                    // Whole seconds of music, rounded down; the wave gets 60dp per second.
                    // Example: 95400 ms gives 95 seconds and a 5700dp-wide wave.
                    int seconds = binding.waveview.getDuration() / 1000;
                    binding.llTimeCounter1.removeAllViews();
                    binding.llWaveContent.setLayoutParams(new FrameLayout.LayoutParams(UIUtils.dp2px(60) * seconds, ViewGroup.LayoutParams.MATCH_PARENT));
                    for (int i = 0; i < seconds; i++) {
                        TextView textView = new TextView(mContext);
                        // One spacer view for each second of music; 2 px is taken off each, so
                        // that the counters do not overflow the 60dp slot.
                        textView.setWidth(UIUtils.dp2px(60) - 2);
                        binding.llTimeCounter1.addView(textView);
                    }
                }
                videoStart();
            }
        });
    }

    /**
     * Changes speed with ffmpeg, writing targetFile3. The command divides video timestamps by
     * speed and changes the audio tempo by the same factor. Example: at speed 2.0, setpts=PTS/2.0
     * halves every timestamp, so the clip plays in half the time. It then continues to the music
     * mix, the doodle overlay or the end of the chain.
     */
    private void speedVideo(String path) {
        targetFile3 = basePath + File.separator + NameUtil.newFileName() + ".mp4";
        String c = "ffmpeg -y -threads 5 -i %s -filter_complex [0:v]setpts=PTS/" + speed + "[v];[0:a]atempo=" + speed + "[a] -map [v] -map [a] -preset superfast %s";
        if (ffmpegHandler != null) {
            // executeSync calls back on the thread that runs the command, so each UI change inside
            // the callbacks goes through runOnUiThread.
            ffmpegHandler.executeSync(CommandUtil.format(c, path, targetFile3), new OnHandleListener() {
                @Override
                public void onBegin() {
                    runOnUiThread(() -> showTitle());
                }

                @Override
                public void onMsg(@NonNull String message) {
                }

                @Override
                public void onProgress(int progress, int max) {
                    runOnUiThread(() -> updateProgress(progress));
                }

                @Override
                public void onEnd(int result, @NonNull String message) {
                    // A failed speed step (or a crop step that left no file) ends the save, as a
                    // failed trim does.
                    if (result != 0) {
                        runOnUiThread(() -> dialog.dismiss());
                        return;
                    }
                    // Without music, the overlay step runs only when the doodle layer has
                    // children; with music, addMusic makes that choice itself.
                    if (StringUtils.isEmpty(music_path)) {
                        if (binding.rlTuya.getChildCount() > 0) {
                            addTags(targetFile3);
                        } else {
                            runOnUiThread(() -> finishSpeed());
                        }
                    } else {
                        addMusic(targetFile3);
                    }
                }

                private void showTitle() {
                    builder.setTitle(getString(R.string.vd_hint_03));
                }

                // Ends the chain at the speed step: it registers the file with the media scanner
                // and returns its path to the caller.
                private void finishSpeed() {
                    dialog.dismiss();
                    StorageUtil.notifyMediaScan(mContext, targetFile3);
                    ToastUtils.showShort(getString(R.string.vd_toast_02));
                    setFinish(targetFile3);
                }

                private void updateProgress(int progress) {
                    builder.setProgress(progress);
                }
            });
        }


    }

    /**
     * Mixes the chosen music into the clip with ffmpeg amix, writing targetFile4. -t caps the
     * output at duration in whole seconds. Example: 12000 ms gives -t 12.
     */
    private void addMusic(String path) {
        targetFile4 = basePath + File.separator + NameUtil.newFileName() + ".mp4";
        String c = "ffmpeg -y -threads 5 -i %s -i %s -t " + duration / 1000 + " -filter_complex amix=inputs=2 -preset superfast %s";
        if (ffmpegHandler != null) {
            ffmpegHandler.executeSync(CommandUtil.format(c, path, music_path, targetFile4), new OnHandleListener() {
                @Override
                public void onBegin() {
                    runOnUiThread(() -> showTitle());
                }

                @Override
                public void onMsg(@NonNull String message) {
                }

                @Override
                public void onProgress(int progress, int max) {
                    runOnUiThread(() -> updateProgress(progress));
                }

                @Override
                public void onEnd(int result, @NonNull String message) {
                    // The overlay is skipped only when there are no touch views and no doodle
                    // strokes; otherwise the snapshot of rlTuya is laid over the mix.
                    if (binding.rlTouchView.getChildCount() <= 0 && binding.tvVideo.getPathSum() == 0) {
                        runOnUiThread(() -> finishMix());
                    } else {
                        addTags(targetFile4);
                    }
                }

                private void showTitle() {
                    builder.setTitle(getString(R.string.vd_hint_04));
                }

                // Last step when nothing is overlaid; it deletes the filtered, cropped and speed
                // files and returns the mixed one.
                private void finishMix() {
                    builder.setProgress(100);
                    dialog.dismiss();
                    FileUtils.delete(targetFile1);
                    FileUtils.delete(targetFile2);
                    FileUtils.delete(targetFile3);

                    StorageUtil.notifyMediaScan(mContext, targetFile4);
                    ToastUtils.showShort(getString(R.string.vd_toast_02));
                    setFinish(targetFile4);

                }

                private void updateProgress(int progress) {
                    builder.setProgress(progress);
                }
            });
        }

    }

    /**
     * Saves the doodle layer as a PNG named by the current time in ms and overlays it on the video
     * with ffmpeg, writing targetFile5.
     */
    private void addTags(String path) {
        String tagsFile = basePath + File.separator + System.currentTimeMillis() + ".png";
        ImageUtils.save(ConvertUtils.view2Bitmap(binding.rlTuya), tagsFile, Bitmap.CompressFormat.PNG);
        targetFile5 = basePath + File.separator + NameUtil.newFileName() + ".mp4";
        // overlay=0:0 puts the PNG's top-left pixel on the video's top-left pixel without scaling;
        // the PNG has the view's pixel size, so that size and the video's size decide how much is
        // covered.
        String add = "ffmpeg -i %s -i %s -filter_complex overlay=0:0 %s";
        if (ffmpegHandler != null) {
            ffmpegHandler.executeSync(CommandUtil.format(add, path, tagsFile, targetFile5), new OnHandleListener() {
                @Override
                public void onBegin() {
                    runOnUiThread(() -> showTitle());
                }

                @Override
                public void onMsg(@NonNull String message) {
                }

                @Override
                public void onProgress(int progress, int max) {
                    runOnUiThread(() -> updateProgress(progress));
                }

                @Override
                public void onEnd(int result, @NonNull String message) {
                    // The overlay is the last step, so the chain ends here and targetFile5 is
                    // returned whatever the result code.
                    runOnUiThread(() -> finishOverlay());
                }

                private void showTitle() {
                    builder.setTitle(getString(R.string.vd_hint_05));
                }

                // Deletes every earlier step's file and keeps only the overlaid video.
                private void finishOverlay() {
                    builder.setProgress(100);
                    dialog.dismiss();
                    FileUtils.delete(targetFile1);
                    FileUtils.delete(targetFile2);
                    FileUtils.delete(targetFile3);
                    FileUtils.delete(targetFile4);
                    StorageUtil.notifyMediaScan(mContext, targetFile5);
                    ToastUtils.showShort(getString(R.string.vd_toast_02));
                    setFinish(targetFile5);

                }

                private void updateProgress(int progress) {
                    builder.setProgress(progress);
                }
            });
        }

    }

    /**
     * Crops the filtered clip to w x h starting at x, y in video pixels with ffmpeg, writing
     * targetFile2, then starts the speed step.
     */
    private void cutVideo(String videoPath, int w, int h, int x, int y) {
        targetFile2 = VideoUtil.getTrimmedVideoPath(this, "small_video/trimmedVideo", "_cutVideo");
        String vf = "crop=" + w + ":" + h + ":" + x + ":" + y + "";
        // -strict -2 lets ffmpeg use encoders marked experimental; -preset superfast trades file
        // size for encoding speed.
        String c = "ffmpeg -y -threads 5 -i %s -strict -2 -vf " + vf + " -preset superfast %s";
        dialog.show();
        if (ffmpegHandler != null) {
            ffmpegHandler.executeSync(CommandUtil.format(c, videoPath, targetFile2), new OnHandleListener() {
                @Override
                public void onBegin() {
                    runOnUiThread(() -> showTitle());
                }

                @Override
                public void onMsg(@NonNull String message) {
                }

                @Override
                public void onProgress(int progress, int max) {
                    runOnUiThread(() -> updateProgress(progress));
                }

                @Override
                public void onEnd(int result, @NonNull String message) {
                    // The speed step starts whatever the crop result; speedVideo stops the chain
                    // itself when its own step fails.
                    speedVideo(targetFile2);
                }

                private void showTitle() {
                    builder.setTitle(getString(R.string.vd_hint_02));
                }

                private void updateProgress(int progress) {
                    builder.setProgress(progress);
                }
            });
        }

    }

    /**
     * Builds one equal-width swatch per colour, each holding its background (child 0) and a check
     * mark (child 1). Tapping a swatch moves the check mark to it and sets the doodle paint
     * colour.
     */
    private void initColors() {
        int w = (int) getResources().getDimension(R.dimen.dp20);
        int p = (int) getResources().getDimension(R.dimen.dp25);
        for (int i = 0; i < drawableBg.length; i++) {
            RelativeLayout root = new RelativeLayout(this);
            LinearLayout.LayoutParams r_params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            r_params.weight = 1;
            root.setLayoutParams(r_params);
            View bg = new View(this);
            bg.setBackground(getDrawable(drawableBg[i]));
            RelativeLayout.LayoutParams bg_params = new RelativeLayout.LayoutParams(w, w);
            bg_params.addRule(RelativeLayout.CENTER_IN_PARENT);
            bg.setLayoutParams(bg_params);
            root.addView(bg);

            View iv = new View(this);
            iv.setBackgroundResource(R.mipmap.ve_color_click);
            RelativeLayout.LayoutParams iv_params = new RelativeLayout.LayoutParams(p, p);
            iv_params.addRule(RelativeLayout.CENTER_IN_PARENT);
            iv.setLayoutParams(iv_params);
            // Only the first check mark starts visible, matching currentColorPosition's starting
            // value of 0.
            if (i != 0) {
                iv.setVisibility(View.GONE);
            }
            root.addView(iv);

            final int index = i;
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentColorPosition != index) {
                        iv.setVisibility(View.VISIBLE);

                        ViewGroup lastParent = (ViewGroup) v.getParent();
                        // The previous swatch is found by its index in the parent, which works
                        // because addView(root, i) puts each swatch at its colour index.
                        ViewGroup lastRoot = (ViewGroup) lastParent.getChildAt(currentColorPosition);
                        View lastIv = lastRoot.getChildAt(1);
                        lastIv.setVisibility(View.GONE);
                        binding.tvVideo.setNewPaintColor(getResources().getColor(colors[index]));
                        currentColorPosition = index;
                    }
                }
            });

            // Inserting at i keeps a swatch's child index equal to its colour index, which the
            // click handler depends on.
            binding.llColor.addView(root, i);

        }

    }

    /**
     * Lays out the sticker images in a grid four to a row, each a quarter of the screen wide and
     * dp60 tall. A tap adds that image to the sticker layout.
     */
    private void initExpression() {
        int w = (int) getResources().getDimension(R.dimen.dp60);
        int p = (int) getResources().getDimension(R.dimen.dp10);
        for (int i = 0; i < expressions.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setPadding(p, p, p, p);
            final int resId = expressions[i];
            imageView.setImageResource(resId);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(mContext.getWindowManager().getDefaultDisplay().getWidth() / 4, w));
            // Evaluated left to right as ((i % 4) * width) / 4. Example: on a 1080 px screen,
            // image 5 is at x 270 and y one row down.
            imageView.setX(i % 4 * mContext.getWindowManager().getDefaultDisplay().getWidth() / 4);
            imageView.setY(i / 4 * w);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addStickers(BitmapFactory.decodeResource(getResources(), resId));
                }
            });

            binding.rlExpression.addView(imageView);

        }

    }

    /**
     * Changes live playback speed through PlaybackParams; the value is also kept for the ffmpeg
     * speed step when saving.
     */
    private void setSpeed(float speed) {
        this.speed = speed;
        PlaybackParams playbackParams = mMediaPlayer.getPlaybackParams();
        playbackParams.setSpeed(speed);
        mMediaPlayer.setPlaybackParams(playbackParams);
    }

    /*
     * 用于滚动时实时改变动画的位置（Used to change the position of the animation in real time when scrolling）
     */
    private void anim() {
        Log.d(TAG, "--anim--onProgressUpdate---->>>>>>>" + mMediaPlayer.getCurrentPosition());
        if (mIvPosition.getVisibility() == View.GONE) {
            mIvPosition.setVisibility(View.VISIBLE);
        }

        // The same params object is changed on every frame and set again, so the view lays out at
        // the new margin.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIvPosition.getLayoutParams();
        int start = (int) (MARGIN + (leftProgress - scrollPos) * averagePxMs);
        int end = (int) (MARGIN + (rightProgress - scrollPos) * averagePxMs);
        animator = ValueAnimator.ofInt(start, end)
                .setDuration((rightProgress - scrollPos) - (leftProgress - scrollPos));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.leftMargin = (int) animation.getAnimatedValue();
                mIvPosition.setLayoutParams(params);
            }
        });
        animator.start();
    }

    /**
     * 获取列表左右滑动的距离
     */
    private int getScrollXDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemWidth = firstVisiableChildView.getWidth();
        return (position) * itemWidth - firstVisiableChildView.getLeft();
    }

    /**
     * Creates the player for the GL view's texture and starts playback as soon as prepare()
     * returns; any exception is only printed.
     */
    private void initMediaPlayer(SurfaceTexture surface) {
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(mVideoPath);
            Surface s = new Surface(surface);
            mMediaPlayer.setSurface(s);
            s.release();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Fits the surface into mRlVideo while keeping the video's aspect ratio.
                    // Example: 1920x1080 in a 1080x1200 box gives 1080x607; 720x1280 gives
                    // 675x1200.
                    ViewGroup.LayoutParams videoViewParams = mSurfaceView.getLayoutParams();
                    // Looping keeps the player running past the end of the file; the range check
                    // brings it back to leftProgress.
                    mp.setLooping(true);
                    int videoWidth = mp.getVideoWidth();
                    int videoHeight = mp.getVideoHeight();
                    float videoProportion = (float) videoWidth / (float) videoHeight;
                    int screenWidth = mRlVideo.getWidth();
                    int screenHeight = mRlVideo.getHeight();
                    float screenProportion = (float) screenWidth / (float) screenHeight;
                    if (videoProportion > screenProportion) {
                        videoViewParams.width = screenWidth;
                        videoViewParams.height = (int) ((float) screenWidth / videoProportion);
                    } else {
                        videoViewParams.width = (int) (videoProportion * (float) screenHeight);
                        videoViewParams.height = screenHeight;
                    }
                    mSurfaceView.setLayoutParams(videoViewParams);
                    mOriginalWidth = videoWidth;
                    mOriginalHeight = videoHeight;
                    Log.e("videoView", "videoWidth:" + videoWidth + ", videoHeight:" + videoHeight);
                    // Every completed seek restarts playback unless a drag or scroll has set
                    // isSeeking.
                    mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                        @Override
                        public void onSeekComplete(MediaPlayer mp) {
                            Log.d(TAG, "------ok----real---start-----");
                            Log.d(TAG, "------isSeeking-----" + isSeeking);
                            if (!isSeeking) {
                                videoStart();
                            }
                        }
                    });
                }
            });
            // prepare() is synchronous, so it blocks until the file is ready and videoStart can
            // follow straight away.
            mMediaPlayer.prepare();
            videoStart();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets up the horizontal thumbnail list with items one tenth of mMaxWidth wide, then builds
     * the filter list and its effect views in the same order.
     */
    private void initRy() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        videoEditAdapter = new TrimVideoAdapter(this, mMaxWidth / MAX_COUNT_RANGE);
        mRecyclerView.setAdapter(videoEditAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        // The player is created only once the GL view hands over its texture, because it needs
        // that surface to render into.
        mSurfaceView.init(surface -> {
            mSurfaceTexture = surface;
            initMediaPlayer(surface);
        });

        mMagicFilterTypes = new MagicFilterType[]{MagicFilterType.NONE, MagicFilterType.INVERT, MagicFilterType.SEPIA, MagicFilterType.BLACKANDWHITE,
                MagicFilterType.TEMPERATURE, MagicFilterType.OVERLAY, MagicFilterType.BARRELBLUR,
                MagicFilterType.POSTERIZE, MagicFilterType.CONTRAST, MagicFilterType.GAMMA, MagicFilterType.HUE,
                MagicFilterType.CROSSPROCESS, MagicFilterType.GRAYSCALE, MagicFilterType.CGACOLORSPACE};
        for (int i = 0; i < mMagicFilterTypes.length; i++) {
            VideoEffect effect = new VideoEffect();
            effect.setName(UIUtils.getString(MagicFilterFactory.filterType2Name(mMagicFilterTypes[i])));
            mVideoEffects.add(effect);
        }

        addEffectView();
    }

    /**
     * 添加滤镜效果，接下来就是真正的视频编辑（Add filter effects, and then the real video editing）
     *
     * @param filePath 文件路径
     */
    private void startMediaCodec(String filePath) {
        targetFile1 = VideoUtil.getTrimmedVideoPath(this, "small_video/trimmedVideo", "filterVideo_");
        mMp4Composer = new Mp4Composer(filePath, targetFile1).fillMode(FillMode.PRESERVE_ASPECT_FIT).filter(MagicFilterFactory.getFilter()).mute(false).flipHorizontal(false).flipVertical(false).listener(new Mp4Composer.Listener() {

            private void updateProgress(double progress) {
                // The composer reports progress from 0 to 1; the dialog expects 0 to 100.
                builder.setProgress((int) (progress * 100));
            }

            @Override
            public void onProgress(double progress) {
                Log.d(TAG, "filterVideo---onProgress: " + (int) (progress * 100));
                runOnUiThread(() -> updateProgress(progress));
            }

            @Override
            public void onCompleted() {
                Log.d(TAG, "filterVideo---onCompleted");
                editVideo(targetFile1);
            }

            @Override
            public void onCanceled() {

            }

            @Override
            public void onFailed(Exception exception) {
                dialog.dismiss();
                Log.e(TAG, "filterVideo---onFailed()");
            }
        }).start();
    }

    //先剪切，再加滤镜，接下来就是真正的视频编辑（ Crop first, and then add filters, and then the real video editing）
    private void trimmerVideo() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        videoPause();
        String outputDir = VideoUtil.getTrimmedVideoPath(this, "small_video/trimmedVideo", "trimmedVideo_");
        Log.e(TAG, "trimVideo...startSecond:" + leftProgress + ", endSecond:" + rightProgress);
        VideoUtil.trimVideo(mVideoPath, outputDir, leftProgress / 1000, rightProgress / 1000).subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                subscribe(d);
                // The dialog shows 20 as soon as the trim starts; the later steps set their own
                // progress.
                builder.setProgress(20);
            }

            @Override
            public void onNext(String outputPath) {
                Log.e(TAG, "cutVideo---onSuccess");
                try {
                    startMediaCodec(outputPath);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.e(TAG, "cutVideo---onError:" + e.toString());
                dialog.dismiss();
            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * Converts the crop rectangle from view pixels to video pixels. arr[0] and arr[1] act as its
     * left and top edges, and arr[2] and arr[3] as its right and bottom edges. Example: a 900x500
     * view, a 1920x1080 video and arr {90, 50, 540, 300} give w 960, h 540, x 192, y 108; the int
     * casts round down.
     */
    private void editVideo(String srcPath) {
        float[] arr = mCutContainer.getCutArr();
        float offsetX = arr[0];
        float offsetY = arr[1];

        float cutWidth = arr[2];

        float cutHeigth = arr[3];

        int rectWidth = mCutContainer.getRectWidth();
        int rectHeight = mCutContainer.getRectHeight();

        int w = (int) (mOriginalWidth * ((cutWidth / (float) rectWidth) - (offsetX / (float) rectWidth)));

        int h = (int) (mOriginalHeight * ((cutHeigth / (float) rectHeight) - (offsetY / (float) rectHeight)));

        int x = (int) (mOriginalWidth * (offsetX / (float) rectWidth));

        int y = (int) (mOriginalHeight * (offsetY / (float) rectHeight));

        cutVideo(srcPath, w, h, x, y);

    }

    /**
     * Marks an effect as selected or not and animates its label's height between 30dp and 100dp
     * over 300 ms, growing when selected.
     */
    private void openEffectAnimation(TextView tv, VideoEffect effect, boolean isSelected) {
        effect.setSelected(isSelected);

        int start = UIUtils.dp2px(30);
        int end = UIUtils.dp2px(100);

        if (!isSelected) {
            start = UIUtils.dp2px(100);
            end = UIUtils.dp2px(30);
        }

        mEffectAnimator = ValueAnimator.ofInt(start, end).setDuration(300);
        mEffectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (int) animation.getAnimatedValue();
                // New params are made on each frame; gravity BOTTOM makes the label grow upward
                // from the item's bottom edge.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, h, Gravity.BOTTOM);
                tv.setLayoutParams(params);
                tv.requestLayout();
            }
        });
        mEffectAnimator.start();
    }

    /**
     * Returns the saved file's path under "videoPath" with RESULT_OK and closes the editor.
     */
    private void setFinish(String videoPath) {
        Intent intent = new Intent();
        intent.putExtra("videoPath", videoPath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Adds a draggable 100dp image in the centre of the touch layer. While it is dragged the tool
     * bar hides and a delete hint shows, turning red past the limits. Released outside the limits,
     * the view is removed.
     */
    private void addExpressionToWindow(int res) {
        TouchView touchView = new TouchView(this);
        touchView.setBackgroundResource(res);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UIUtils.dp2px(100), UIUtils.dp2px(100));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        touchView.setLayoutParams(params);
        //设置控件活动的范围
        touchView.setLimitsX(0, mContext.getWindowManager().getDefaultDisplay().getWidth());
        touchView.setLimitsY(0, mContext.getWindowManager().getDefaultDisplay().getWidth() - UIUtils.px2dp(100) / 2);
        touchView.setOnLimitsListener(new TouchView.OnLimitsListener() {
            @Override
            public void onOutLimits(float x, float y) {
                //到达可删除的区域
                binding.tvHintDelete.setTextColor(Color.RED);
            }

            @Override
            public void onInnerLimits(float x, float y) {
                binding.tvHintDelete.setTextColor(Color.WHITE);
            }
        });
        touchView.setOnTouchListener(new TouchView.OnTouchEventListener() {
            @Override
            public void onDown(TouchView touchView, MotionEvent motionEvent) {
                binding.tvHintDelete.setVisibility(View.VISIBLE);
                changeMode(false);
            }

            @Override
            public void onUp(TouchView touchView, MotionEvent motionEvent) {
                binding.tvHintDelete.setVisibility(View.GONE);
                changeMode(true);
                if (touchView.isOutLimits()) {
                    //移除控件
                    binding.rlTouchView.removeView(touchView);
                }
            }


            @Override
            public void onMove(TouchView touchView, MotionEvent motionEvent) {

            }
        });
        binding.rlTouchView.addView(touchView);
    }

    /**
     * Hides the tool buttons while a sticker is being dragged and shows them again when it is
     * released.
     */
    private void changeMode(boolean isShow) {

        if (isShow) {
            binding.rg.setVisibility(View.VISIBLE);
        } else {
            binding.rg.setVisibility(View.GONE);
        }

    }

    /**
     * 切换画笔状态
     */
    private void changePenState(boolean drawMode) {
        if (drawMode) {
            binding.tvVideo.setDrawMode(drawMode);
            binding.tvVideo.setNewPaintColor(getResources().getColor(colors[currentColorPosition]));
        } else {
            binding.tvVideo.setDrawMode(drawMode);
        }
    }

    /**
     * Starts the video and any music together. It resets the progress bar to the video's full
     * duration, restarts the 50 ms progress timer and the indicator animation, and reposts the
     * one-second range check.
     */
    private void videoStart() {
        Log.d(TAG, "----videoStart----->>>>>>>");
        // The music is paused before play(), so it is started again from its pause state.
        if (playerUtil != null) {
            playerUtil.mediaPlayer.setLooping(true);
            playerUtil.pause();
            playerUtil.play();
        }
        binding.ivStop.setImageResource(R.mipmap.ve_icon_play);

        mMediaPlayer.start();
        binding.ivStop.setImageResource(R.mipmap.ve_icon_play);
        // The bar is reset to 0 here; the timer's first run, with no delay, moves it to the real
        // position right away.
        binding.progress.setProgress(0);
        binding.end.setText(calculateTime(mMediaPlayer.getDuration()));
        binding.progress.setMax(mMediaPlayer.getDuration());
        // A fresh Timer is made on every start, because videoPause cancels the old one and
        // java.util.Timer cannot take new tasks once cancelled. A start without a pause (a seek
        // back) cancels the running one first.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The null check covers a tick that runs after onDestroy has released the
                        // player and set it to null.
                        if (mMediaPlayer != null) {
                            binding.progress.setProgress(mMediaPlayer.getCurrentPosition());
                            binding.start.setText(calculateTime(mMediaPlayer.getCurrentPosition()));
                        }
                    }
                });
            }
        }, 0, 50);
        //开始动画（Start animation）
        mIvPosition.clearAnimation();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        anim();
        // Removing first keeps a single range-check loop even when videoStart runs without a pause
        // before it.
        handler.removeCallbacks(run);
        handler.post(run);
    }

    /**
     * Stops the video, the music, the progress timer, the range check and the indicator. It also
     * resets isSeeking, so callers that need it true set it after this call.
     */
    private void videoPause() {
        binding.stickersLayout.hideBorder();
        isSeeking = false;
        if (playerUtil != null) {
            playerUtil.pause();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            binding.ivStop.setImageResource(R.mipmap.ve_icon_stop);
            mMediaPlayer.pause();
            // The range check is only removed when the player was actually playing.
            handler.removeCallbacks(run);
        }
        Log.d(TAG, "----videoPause----->>>>>>>");
        if (mIvPosition.getVisibility() == View.VISIBLE) {
            mIvPosition.setVisibility(View.GONE);
        }
        mIvPosition.clearAnimation();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.ve_activity_video_editing);

        // statusBarDarkFont(false) keeps light status bar icons over the dark editor.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    /**
     * Releases players, animators, timers and background work, then deletes the thumbnail folder
     * and the trimmed-video folder.
     */
    @Override
    protected void onDestroy() {
        // The filter type lives in a shared ConfigUtils instance; resetting it keeps the next
        // editor from starting with this one's filter.
        ConfigUtils.getInstance().setMagicFilterType(MagicFilterType.NONE);
        if (playerUtil != null) {
            playerUtil.release();
        }
        if (animator != null) {
            animator.cancel();
        }

        if (mEffectAnimator != null) {
            mEffectAnimator.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        if (mMp4Composer != null) {
            mMp4Composer.cancel();
        }

        if (mExtractVideoInfoUtil != null) {
            mExtractVideoInfoUtil.release();
        }

        if (mExtractFrameWorkThread != null) {
            mExtractFrameWorkThread.stopExtract();
        }
        // A length lookup still running builds no editor.
        mDisposables.clear();

        mRecyclerView.removeOnScrollListener(mOnScrollListener);

        // Drops thumbnail messages still queued for the adapter.
        mUIHandler.removeCallbacksAndMessages(null);

        handler.removeCallbacksAndMessages(null);

        if (!TextUtils.isEmpty(OutPutFileDirPath)) {
            VideoUtil.deleteFile(new File(OutPutFileDirPath));
        }
        // The trimmed, filtered and cropped files were written under this folder by
        // getTrimmedVideoPath, so deleting it removes them.
        String trimmedVideoDir = VideoUtil.getTrimmedVideoDir(this, "small_video/trimmedVideo");
        if (!TextUtils.isEmpty(trimmedVideoDir)) {
            VideoUtil.deleteFile(new File(trimmedVideoDir));
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops both video and music whenever the screen loses the foreground.
        videoPause();
    }
}
