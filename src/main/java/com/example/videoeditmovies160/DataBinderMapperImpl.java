/*
 * Connects layout resources and root view tags to this module's one binding class, and lists the
 * binder mappers of three other modules as dependencies. A layout resource id is first turned into
 * a small local index through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the root view's
 * tag and builds VeActivityVideoEditingBindingImpl only when the tag matches. getLayoutId works
 * the other way, from a tag string to the layout resource. convertBrIdToString gives the names for
 * the variable ids that BindingIds declares.
 */
package com.example.videoeditmovies160;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.videoeditmovies160.databinding.VeActivityVideoEditingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1, because 0 is what the lookup returns for a layout that has no entry.
   */
  private static final int LAYOUT_VEACTIVITYVIDEOEDITING = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ve_activity_video_editing, LAYOUT_VEACTIVITYVIDEOEDITING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so a layout from another module
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag means the view was not inflated as a data binding layout, so it fails here
      // instead of at the tag match below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VEACTIVITYVIDEOEDITING: {
          // The tag must equal this exact string; for example, a tag of
          // "layout/ve_activity_video_editing_1" reaches the IllegalArgumentException below.
          if ("layout/ve_activity_video_editing_0".equals(tag)) {
            return new VeActivityVideoEditingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ve_activity_video_editing is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only checks that the first view has a tag, and then it returns null,
    // the same as for an unknown layout.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 have names; any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.library.middle.DataBinderMapperImpl());
    result.add(new com.viterbi.common.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keys match BindingIds: 0 is allId and 1 is onClickListenerId.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "OnClickListener");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * As a nested class, it is loaded only on the first call to getLayoutId, so the map is built
     * lazily.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/ve_activity_video_editing_0", R.layout.ve_activity_video_editing);
    }
  }
}
