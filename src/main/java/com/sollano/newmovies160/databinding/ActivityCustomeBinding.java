package com.sollano.newmovies160.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jylx.lggys.R;
import com.viterbi.common.databinding.ViewToolbarBinding;

/**
 * Binding for activity_custome: the title bar include, the level label, completion text, progress
 * bar and level grid. The onClickListener variable goes to the title bar.
 */
public class ActivityCustomeBinding extends ViewDataBinding {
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
    super(bindingComponent, root, 0);
    this.include = ViewToolbarBinding.bind(root.findViewById(R.id.include));
    this.gq = root.findViewById(R.id.gq);
    this.tvWc = root.findViewById(R.id.tv_wc);
    this.progressBar = root.findViewById(R.id.progress_bar);
    this.ry = root.findViewById(R.id.ry);
    setRootTag(root);
  }

  public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
    include.setOnClickListener(onClickListener);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
