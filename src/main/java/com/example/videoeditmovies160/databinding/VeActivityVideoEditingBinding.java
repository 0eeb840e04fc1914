/*
 * Declares typed references to the views of the video editing layout and the factory methods that
 * inflate or bind it. Each public final field holds one view from the inflated hierarchy. These
 * fields are set once, through the protected constructor, by the generated subclass. The field
 * include is itself a binding for a nested toolbar layout, not a plain view. The only bindable
 * variable is the click listener, and its setter is abstract so the subclass can mark it dirty and
 * schedule a rebind. Every inflate and bind overload ends in a ViewDataBinding call with
 * R.layout.ve_activity_video_editing, and uses the default component when the caller gives none.
 */
package com.example.videoeditmovies160.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.videoeditmovies160.R;
import com.example.videoeditmovies160.view.CutView;
import com.example.videoeditmovies160.view.RulerView;
import com.example.videoeditmovies160.view.TuyaView;
import com.example.videoeditmovies160.view.wave02.ObservableScrollView;
import com.example.videoeditmovies160.view.wave02.WaveformView_1;
import com.marvhong.videoeffectmovies160.GlVideoView;
import com.viterbi.common.databinding.ViewToolbarBinding;
import com.xiaopo.flyingmovies160.sticker.StickerView;
import com.xw.repo.BubbleSeekBar;

/**
 * It is abstract, so instances come from inflate or bind, which return the concrete subclass that
 * the binder mapper chooses for this layout.
 */
public abstract class VeActivityVideoEditingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clColor;

  @NonNull
  public final TextView end;

  @NonNull
  public final EditText etText;

  @NonNull
  public final GlVideoView glsurfaceview;

  @NonNull
  public final ObservableScrollView hlvScroll;

  @NonNull
  public final HorizontalScrollView hsvEffect;

  @NonNull
  public final LinearLayout idSeekBarLayout;

  /**
   * Holds the value last passed to setOnClickListener, and getOnClickListener returns it; it stays
   * null until a listener is set.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * This is a child binding for the included toolbar layout, so its own views are reached through
   * its fields and not through this class.
   */
  @NonNull
  public final ViewToolbarBinding include;

  @NonNull
  public final RelativeLayout info;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final RelativeLayout layoutSurfaceView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final LinearLayout llEffectContainer;

  @NonNull
  public final LinearLayout llSpeedContainer;

  @NonNull
  public final LinearLayout llTimeCounter1;

  @NonNull
  public final LinearLayout llTrimContainer;

  @NonNull
  public final LinearLayout llWaveContent;

  @NonNull
  public final ImageView positionIcon;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final RadioButton rb5;

  @NonNull
  public final RadioButton rb6;

  @NonNull
  public final RadioButton rb7;

  @NonNull
  public final RadioButton rb8;

  @NonNull
  public final RadioButton rb9;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlExpression;

  @NonNull
  public final RelativeLayout rlTouchView;

  @NonNull
  public final RelativeLayout rlTuya;

  @NonNull
  public final RulerView rulerView;

  @NonNull
  public final TextView save;

  @NonNull
  public final BubbleSeekBar seekbar;

  @NonNull
  public final TextView start;

  /**
   * Two different StickerView classes appear here; this field uses the imported one from the
   * sticker package.
   */
  @NonNull
  public final StickerView stickerView;

  /**
   * The fully qualified sticker2 type is needed because the simple name StickerView is already
   * taken by the import used for stickerView.
   */
  @NonNull
  public final com.xiaopo.flyingmovies160.sticker2.StickerView stickersLayout;

  @NonNull
  public final LinearLayout textStickerContainer;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvHintDelete;

  @NonNull
  public final TuyaView tvVideo;

  @NonNull
  public final TextView videoShootTip;

  @NonNull
  public final RecyclerView videoThumbListview;

  @NonNull
  public final View view;

  @NonNull
  public final CutView viewCut;

  @NonNull
  public final WaveformView_1 waveview;

  /**
   * The arguments must come in the same order as the fields. The subclass passes them as casts of
   * slots from its binding array, so a wrong order shows up as a ClassCastException or as the
   * wrong view in a field.
   */
  protected VeActivityVideoEditingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clColor, TextView end, EditText etText, GlVideoView glsurfaceview,
      ObservableScrollView hlvScroll, HorizontalScrollView hsvEffect, LinearLayout idSeekBarLayout,
      ViewToolbarBinding include, RelativeLayout info, ImageView ivAdd, ImageView ivStop,
      LinearLayout layout2, RelativeLayout layoutSurfaceView, LinearLayout linearLayout2,
      LinearLayout llColor, LinearLayout llEffectContainer, LinearLayout llSpeedContainer,
      LinearLayout llTimeCounter1, LinearLayout llTrimContainer, LinearLayout llWaveContent,
      ImageView positionIcon, SeekBar progress, RadioButton rb1, RadioButton rb2, RadioButton rb3,
      RadioButton rb4, RadioButton rb5, RadioButton rb6, RadioButton rb7, RadioButton rb8,
      RadioButton rb9, RadioGroup rg, RelativeLayout rlBack, RelativeLayout rlExpression,
      RelativeLayout rlTouchView, RelativeLayout rlTuya, RulerView rulerView, TextView save,
      BubbleSeekBar seekbar, TextView start, StickerView stickerView,
      com.xiaopo.flyingmovies160.sticker2.StickerView stickersLayout,
      LinearLayout textStickerContainer, TextView textView8, TextView textView9,
      TextView tvHintDelete, TuyaView tvVideo, TextView videoShootTip,
      RecyclerView videoThumbListview, View view, CutView viewCut, WaveformView_1 waveview) {
    // _localFieldCount tells ViewDataBinding how many observed local fields to track; the subclass
    // passes 1, for the toolbar include.
    super(_bindingComponent, _root, _localFieldCount);
    this.clColor = clColor;
    this.end = end;
    this.etText = etText;
    this.glsurfaceview = glsurfaceview;
    this.hlvScroll = hlvScroll;
    this.hsvEffect = hsvEffect;
    this.idSeekBarLayout = idSeekBarLayout;
    this.include = include;
    this.info = info;
    this.ivAdd = ivAdd;
    this.ivStop = ivStop;
    this.layout2 = layout2;
    this.layoutSurfaceView = layoutSurfaceView;
    this.linearLayout2 = linearLayout2;
    this.llColor = llColor;
    this.llEffectContainer = llEffectContainer;
    this.llSpeedContainer = llSpeedContainer;
    this.llTimeCounter1 = llTimeCounter1;
    this.llTrimContainer = llTrimContainer;
    this.llWaveContent = llWaveContent;
    this.positionIcon = positionIcon;
    this.progress = progress;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.rb6 = rb6;
    this.rb7 = rb7;
    this.rb8 = rb8;
    this.rb9 = rb9;
    this.rg = rg;
    this.rlBack = rlBack;
    this.rlExpression = rlExpression;
    this.rlTouchView = rlTouchView;
    this.rlTuya = rlTuya;
    this.rulerView = rulerView;
    this.save = save;
    this.seekbar = seekbar;
    this.start = start;
    this.stickerView = stickerView;
    this.stickersLayout = stickersLayout;
    this.textStickerContainer = textStickerContainer;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tvHintDelete = tvHintDelete;
    this.tvVideo = tvVideo;
    this.videoShootTip = videoShootTip;
    this.videoThumbListview = videoThumbListview;
    this.view = view;
    this.viewCut = viewCut;
    this.waveview = waveview;
  }

  /**
   * Abstract so the implementation can set its dirty flag and request a rebind, not only store the
   * value.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static VeActivityVideoEditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component that DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VeActivityVideoEditingBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the returned view is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VeActivityVideoEditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, the same as the single-argument inflate, but with the
    // component the caller gives.
    return ViewDataBinding.<VeActivityVideoEditingBinding>inflateInternal(inflater, R.layout.ve_activity_video_editing, null, false, component);
  }

  @NonNull
  @Deprecated
  public static VeActivityVideoEditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is only useful with a non-null root, because the inflater needs a parent to add
    // the view to.
    return ViewDataBinding.<VeActivityVideoEditingBinding>inflateInternal(inflater, R.layout.ve_activity_video_editing, root, attachToRoot, component);
  }

  /**
   * Binds a view that was already inflated, instead of inflating a new one.
   */
  public static VeActivityVideoEditingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VeActivityVideoEditingBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type. A null from the mapper stays null, and a wrong root tag has
    // already caused DataBinderMapperImpl to throw.
    return (VeActivityVideoEditingBinding)bind(component, view, R.layout.ve_activity_video_editing);
  }
}
