/*
 * Holds the views of the activity_custome layout, each found by id in the root view once at
 * construction, with the title bar included as a nested binding of its own.
 */
package com.sollano.newmovies160.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jylx.lggys.R;
import com.viterbi.common.databinding.BaseDataBinding;
import com.viterbi.common.databinding.ViewToolbarBinding;

/**
 * Binding for activity_custome: the title bar include, the level label, completion text, progress
 * bar and level grid. The onClickListener variable goes to the title bar.
 */
public class ActivityCustomeBinding extends BaseDataBinding {
  @NonNull
  public final ViewToolbarBinding include;
  @NonNull
  public final TextView gq;
  @NonNull
  public final TextView tvWc;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final RecyclerView ry;

  public ActivityCustomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // The include gets its own binding from the view with id include, and its children are reached
    // through that binding.
    this.include = ViewToolbarBinding.bind(root.findViewById(R.id.include));
    this.gq = root.findViewById(R.id.gq);
    this.tvWc = root.findViewById(R.id.tv_wc);
    this.progressBar = root.findViewById(R.id.progress_bar);
    this.ry = root.findViewById(R.id.ry);
  }

  /**
   * Nothing is stored here; the listener goes to the title bar binding on each call.
   */
  public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
    include.setOnClickListener(onClickListener);
  }
}
