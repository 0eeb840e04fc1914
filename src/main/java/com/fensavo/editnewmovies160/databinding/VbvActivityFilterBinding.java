/*
 * Adds only the filter radio group to the shared tool views; the title bar clicks, video and
 * progress bar come from the parent binding.
 */
package com.fensavo.editnewmovies160.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fensavo.editnewmovies160.R;

/** Binding for vbv_activity_filter. */
public class VbvActivityFilterBinding extends VbvToolBinding {
  @NonNull
  public final RadioGroup rgFilter;

  public VbvActivityFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.rgFilter = root.findViewById(R.id.rg_filter);
  }
}
