/*
 * Adds only the subtitle text field to the shared tool views; the title bar, video and progress
 * bar come from the parent binding.
 */
package com.fensavo.editnewmovies160.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fensavo.editnewmovies160.R;

/** Binding for vbv_activity_subtitle. */
public class VbvActivitySubtitleBinding extends VbvToolBinding {
  @NonNull
  public final EditText etSubtitle;

  public VbvActivitySubtitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.etSubtitle = root.findViewById(R.id.et_subtitle);
  }
}
