package com.fensavo.editnewmovies160.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fensavo.editnewmovies160.R;
import com.fensavo.editnewmovies160.widget.view.VideoProgressView;
import com.viterbi.common.databinding.ViewToolbarBinding;

/** Binding for vbv_activity_crop_duration. */
public class VbvActivityCropDurationBinding extends VbvBinding {
  @NonNull
  public final ViewToolbarBinding include;
  @NonNull
  public final SeekBar sbEnd;
  @NonNull
  public final SeekBar sbStart;
  @NonNull
  public final TextView tvEnd;
  @NonNull
  public final TextView tvStart;
  @NonNull
  public final VideoProgressView videoProgress;
  @NonNull
  public final VideoView videoView;

  public VbvActivityCropDurationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.include = ViewToolbarBinding.bind(root.findViewById(R.id.include));
    this.sbEnd = root.findViewById(R.id.sb_end);
    this.sbStart = root.findViewById(R.id.sb_start);
    this.tvEnd = root.findViewById(R.id.tv_end);
    this.tvStart = root.findViewById(R.id.tv_start);
    this.videoProgress = root.findViewById(R.id.video_progress);
    this.videoView = root.findViewById(R.id.video_view);
    setRootTag(root);
  }

  @Override
  public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
    include.setOnClickListener(onClickListener);
  }
}
