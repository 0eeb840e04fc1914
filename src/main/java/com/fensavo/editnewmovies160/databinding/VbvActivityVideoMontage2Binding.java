/*
 * Binds the montage screen's add button, list, video and progress bar, plus the title bar include,
 * directly on the common base rather than on the shared tool binding.
 */
package com.fensavo.editnewmovies160.databinding;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.fensavo.editnewmovies160.R;
import com.fensavo.editnewmovies160.widget.view.VideoProgressView;
import com.viterbi.common.databinding.BaseDataBinding;
import com.viterbi.common.databinding.ViewToolbarBinding;

/** Binding for vbv_activity_video_montage_2; the layout titles its bar with the montage title. */
public class VbvActivityVideoMontage2Binding extends BaseDataBinding {
  @NonNull
  public final View icAdd;
  /**
   * Bound from the included layout's root view, so the bar's own views are reached through this
   * binding.
   */
  @NonNull
  public final ViewToolbarBinding include6;
  @NonNull
  public final RecyclerView recycler;
  @NonNull
  public final VideoProgressView videoProgress;
  @NonNull
  public final VideoView videoView;

  public VbvActivityVideoMontage2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.icAdd = root.findViewById(R.id.ic_add);
    this.include6 = ViewToolbarBinding.bind(root.findViewById(R.id.include6));
    this.recycler = root.findViewById(R.id.recycler);
    this.videoProgress = root.findViewById(R.id.video_progress);
    this.videoView = root.findViewById(R.id.video_view);
    // The title is fixed at construction from resources, so the bar shows it as soon as the
    // binding exists.
    include6.setTitleStr(root.getResources().getString(R.string.vbv_title_montage));
    setRootTag(root);
  }

  @Override
  public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
    // Only the title bar receives the listener; icAdd and the list get none from here.
    include6.setOnClickListener(onClickListener);
  }
}
