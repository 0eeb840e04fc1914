/*
 * Binds the record screen's text field, title bar include, video and progress bar directly on the
 * common base; unlike the montage binding, it leaves the title unset.
 */
package com.fensavo.editnewmovies160.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fensavo.editnewmovies160.R;
import com.fensavo.editnewmovies160.widget.view.VideoProgressView;
import com.viterbi.common.databinding.BaseDataBinding;
import com.viterbi.common.databinding.ViewToolbarBinding;

/** Binding for vbv_activity_video_record_text. */
public class VbvActivityVideoRecordTextBinding extends BaseDataBinding {
  @NonNull
  public final EditText etContent;
  @NonNull
  public final ViewToolbarBinding includeTitle;
  @NonNull
  public final VideoProgressView videoProgress;
  @NonNull
  public final VideoView videoView;

  public VbvActivityVideoRecordTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.etContent = root.findViewById(R.id.et_content);
    // Wraps the included title bar view in its own binding, through which the click listener is
    // routed.
    this.includeTitle = ViewToolbarBinding.bind(root.findViewById(R.id.include_title));
    this.videoProgress = root.findViewById(R.id.video_progress);
    this.videoView = root.findViewById(R.id.video_view);
    setRootTag(root);
  }

  @Override
  public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
    // Clicks reach only the title bar; the text field and video get no listener here.
    includeTitle.setOnClickListener(onClickListener);
  }
}
