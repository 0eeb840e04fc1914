/*
 * Subclass constructors call this one first, so every layout they use must contain the ids
 * include, video_progress and video_view. The root tag is set here, and the subclasses built on
 * this base do not set it again.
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

/** Views every video tool layout has: the title bar include, the video and its progress bar. */
public abstract class VbvToolBinding extends BaseDataBinding {
  @NonNull
  public final ViewToolbarBinding include;
  @NonNull
  public final VideoProgressView videoProgress;
  @NonNull
  public final VideoView videoView;

  protected VbvToolBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.include = ViewToolbarBinding.bind(root.findViewById(R.id.include));
    this.videoProgress = root.findViewById(R.id.video_progress);
    this.videoView = root.findViewById(R.id.video_view);
    setRootTag(root);
  }

  /**
   * The crop, filter and subtitle bindings inherit this, so their clicks come only from the title
   * bar.
   */
  @Override
  public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
    include.setOnClickListener(onClickListener);
  }
}
