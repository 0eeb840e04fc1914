/*
 * Adds the crop screen's two range bars and their labels to the shared tool views; the parent
 * constructor binds those views before these lookups run.
 */
package com.fensavo.editnewmovies160.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fensavo.editnewmovies160.R;

/** Binding for vbv_activity_crop_duration. */
public class VbvActivityCropDurationBinding extends VbvToolBinding {
  /**
   * Both bars hold milliseconds; the crop screen sets both maxima to the video's duration and
   * starts sbEnd at that maximum.
   */
  @NonNull
  public final SeekBar sbEnd;
  @NonNull
  public final SeekBar sbStart;
  @NonNull
  public final TextView tvEnd;
  @NonNull
  public final TextView tvStart;

  public VbvActivityCropDurationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.sbEnd = root.findViewById(R.id.sb_end);
    this.sbStart = root.findViewById(R.id.sb_start);
    this.tvEnd = root.findViewById(R.id.tv_end);
    this.tvStart = root.findViewById(R.id.tv_start);
  }
}
