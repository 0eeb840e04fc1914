/*
 * Binds the speed screen's title bar include, indicator seek bar, video and progress bar on the
 * common base; here the title bar include has the id include2.
 */
package com.fensavo.editnewmovies160.databinding;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fensavo.editnewmovies160.R;
import com.fensavo.editnewmovies160.widget.view.VideoProgressView;
import com.viterbi.common.databinding.BaseDataBinding;
import com.viterbi.common.databinding.ViewToolbarBinding;
import com.warkiz.widget.IndicatorSeekBar;

/** Binding for vbv_activity_video_speed_2. */
public class VbvActivityVideoSpeed2Binding extends BaseDataBinding {
  @NonNull
  public final ViewToolbarBinding include2;
  @NonNull
  public final IndicatorSeekBar seekBar;
  @NonNull
  public final VideoProgressView videoProgress;
  @NonNull
  public final VideoView videoView;

  public VbvActivityVideoSpeed2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // Bound from the include2 view through its own binding, which carries the bar's click wiring.
    this.include2 = ViewToolbarBinding.bind(root.findViewById(R.id.include2));
    this.seekBar = root.findViewById(R.id.seek_bar);
    this.videoProgress = root.findViewById(R.id.video_progress);
    this.videoView = root.findViewById(R.id.video_view);
    setRootTag(root);
  }

  @Override
  public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
    // Only the title bar receives clicks; the seek bar and video get no listener from here.
    include2.setOnClickListener(onClickListener);
  }
}
