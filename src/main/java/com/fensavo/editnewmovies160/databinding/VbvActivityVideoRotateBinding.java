/*
 * Binds the rotate screen's title bar include, play icon and TextureView on the common base; this
 * layout has no VideoView or progress bar.
 */
package com.fensavo.editnewmovies160.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fensavo.editnewmovies160.R;
import com.viterbi.common.databinding.BaseDataBinding;
import com.viterbi.common.databinding.ViewToolbarBinding;

/** Binding for vbv_activity_video_rotate; the click listener goes to the bar, play and the four turn and flip buttons. */
public class VbvActivityVideoRotateBinding extends BaseDataBinding {
  @NonNull
  public final ViewToolbarBinding include;
  @NonNull
  public final ImageView ivPlay;
  @NonNull
  public final TextureView textureView;
  private final View[] clickables;

  public VbvActivityVideoRotateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.include = ViewToolbarBinding.bind(root.findViewById(R.id.include));
    this.ivPlay = root.findViewById(R.id.iv_play);
    this.textureView = root.findViewById(R.id.texture_view);
    // ivPlay is assigned before this array is built, so the array holds the bound view rather than
    // null. The other four buttons exist only in this array.
    this.clickables = new View[]{ivPlay, root.findViewById(R.id.iv_rotate_left), root.findViewById(R.id.iv_rotate_right),
        root.findViewById(R.id.iv_hflip), root.findViewById(R.id.iv_vflip)};
    setRootTag(root);
  }

  @Override
  public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
    include.setOnClickListener(onClickListener);
    // The title bar and all five buttons share one listener; passing null clears it on every one
    // of them.
    for (View view : clickables) {
      view.setOnClickListener(onClickListener);
    }
  }
}
