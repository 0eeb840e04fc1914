package com.viterbi.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.viterbi.common.R;

/**
 * Binding for view_toolbar, the one title bar: back image, title, right image and right text.
 * Its variables (titleStr, titleRight, onClickListener) are applied to the views as they are set.
 */
public class ViewToolbarBinding extends BaseDataBinding {
  @NonNull
  public final ImageView ivTitleBack;
  @NonNull
  public final ImageView ivTitleRight;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvTitleRight;

  public ViewToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // No click ids are given to the base; this class routes clicks through its own
    // setOnClickListener.
    super(bindingComponent, root);
    // The four ids must be in the layout: the fields are declared non-null.
    this.ivTitleBack = root.findViewById(R.id.iv_title_back);
    this.ivTitleRight = root.findViewById(R.id.iv_title_right);
    this.tvTitle = root.findViewById(R.id.tv_title);
    this.tvTitleRight = root.findViewById(R.id.tv_title_right);
  }

  public void setTitleStr(@Nullable String titleStr) {
    tvTitle.setText(titleStr);
  }

  public void setTitleRight(@Nullable String titleRight) {
    tvTitleRight.setText(titleRight);
  }

  /**
   * One listener serves all three views. Tell them apart by v.getId().
   */
  public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
    ivTitleBack.setOnClickListener(onClickListener);
    ivTitleRight.setOnClickListener(onClickListener);
    tvTitleRight.setOnClickListener(onClickListener);
  }

  /** The view must be the root of an included view_toolbar. */
  @NonNull
  public static ViewToolbarBinding bind(@NonNull View view) {
    // The mapper gives null unless the view's tag is "layout/view_toolbar_0".
    return (ViewToolbarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_toolbar);
  }
}
