/*
 * Tells data binding which binding class serves a layout; only view_toolbar is known, and any
 * other layout, tag or id gets null or 0.
 */
package com.viterbi.common;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.viterbi.common.databinding.ViewToolbarBinding;

/** Maps the base library's one binding layout, view_toolbar; other layouts give null. */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Both the layout id and the root's tag must match; a view_toolbar view without that tag gets
    // null.
    if (layoutId == R.layout.view_toolbar && "layout/view_toolbar_0".equals(view.getTag())) {
      return new ViewToolbarBinding(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/view_toolbar_0".equals(tag) ? R.layout.view_toolbar : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
