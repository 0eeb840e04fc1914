/*
 * Binds the format screen's name field, five labels, video and progress bar directly on the common
 * base. It therefore has no title-bar include and cannot back a VideoToolActivity, whose type
 * bound needs VbvToolBinding.
 */
package com.fensavo.editnewmovies160.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fensavo.editnewmovies160.R;
import com.fensavo.editnewmovies160.widget.view.VideoProgressView;
import com.viterbi.common.databinding.BaseDataBinding;

/** Binding for vbv_activity_format; the click listener goes to the five option rows and the convert button. */
public class VbvActivityFormatBinding extends BaseDataBinding {
  @NonNull
  public final EditText etName;
  @NonNull
  public final TextView tv01;
  @NonNull
  public final TextView tv02;
  @NonNull
  public final TextView tv03;
  @NonNull
  public final TextView tv04;
  @NonNull
  public final TextView tv05;
  @NonNull
  public final VideoProgressView videoProgress;
  @NonNull
  public final VideoView videoView;
  /**
   * The five option rows and the confirm button; they receive the click listener but are not
   * exposed as fields.
   */
  private final View[] clickables;

  public VbvActivityFormatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.etName = root.findViewById(R.id.et_name);
    this.tv01 = root.findViewById(R.id.tv_01);
    this.tv02 = root.findViewById(R.id.tv_02);
    this.tv03 = root.findViewById(R.id.tv_03);
    this.tv04 = root.findViewById(R.id.tv_04);
    this.tv05 = root.findViewById(R.id.tv_05);
    this.videoProgress = root.findViewById(R.id.video_progress);
    this.videoView = root.findViewById(R.id.video_view);
    this.clickables = new View[]{root.findViewById(R.id.con_01), root.findViewById(R.id.con_02), root.findViewById(R.id.con_03),
        root.findViewById(R.id.con_04), root.findViewById(R.id.con_05), root.findViewById(R.id.tv_confirm)};
    setRootTag(root);
  }

  @Override
  public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
    // Passing null clears the listener on all six views.
    for (View view : clickables) {
      view.setOnClickListener(onClickListener);
    }
  }
}
