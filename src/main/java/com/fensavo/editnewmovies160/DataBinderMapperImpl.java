/*
 * Data binding asks this mapper for a binding object by layout id. Each recognised layout gets a
 * new binding built over the given root view, and that binding looks up its child views by id as
 * it is constructed.
 */
package com.fensavo.editnewmovies160;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensavo.editnewmovies160.databinding.VbvActivityCropDurationBinding;
import com.fensavo.editnewmovies160.databinding.VbvActivityFilterBinding;
import com.fensavo.editnewmovies160.databinding.VbvActivitySubtitleBinding;
import com.fensavo.editnewmovies160.databinding.VbvActivityVideoRecordTextBinding;
import com.fensavo.editnewmovies160.databinding.VbvActivityVideoSpeed2Binding;
import com.fensavo.editnewmovies160.databinding.VbvActivityFormatBinding;
import com.fensavo.editnewmovies160.databinding.VbvActivityVideoMontage2Binding;
import com.fensavo.editnewmovies160.databinding.VbvActivityVideoRotateBinding;

/** Maps this code base's binding layouts to their hand-written binding classes; other layouts give null. */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A new binding is created on every call, even for a root that has already been bound.
    if (layoutId == R.layout.vbv_activity_video_speed_2) return new VbvActivityVideoSpeed2Binding(component, view);
    if (layoutId == R.layout.vbv_activity_video_record_text) return new VbvActivityVideoRecordTextBinding(component, view);
    if (layoutId == R.layout.vbv_activity_filter) return new VbvActivityFilterBinding(component, view);
    if (layoutId == R.layout.vbv_activity_subtitle) return new VbvActivitySubtitleBinding(component, view);
    if (layoutId == R.layout.vbv_activity_crop_duration) return new VbvActivityCropDurationBinding(component, view);
    if (layoutId == R.layout.vbv_activity_format) return new VbvActivityFormatBinding(component, view);
    if (layoutId == R.layout.vbv_activity_video_montage_2) return new VbvActivityVideoMontage2Binding(component, view);
    if (layoutId == R.layout.vbv_activity_video_rotate) return new VbvActivityVideoRotateBinding(component, view);
    return null;
  }

  /**
   * Layouts with several roots are not mapped; every id gives null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * No tag is mapped to a layout; 0 is returned for any tag.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  /**
   * No binding variable ids are named here, so every lookup gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
