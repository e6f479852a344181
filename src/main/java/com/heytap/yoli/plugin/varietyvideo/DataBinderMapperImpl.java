/*
 * Maps this module's layout resource ids to the binding classes that drive them, and maps layout
 * tags back to resource ids. INTERNAL_LAYOUT_ID_LOOKUP first folds a layout id into a small
 * internal code. The switch in getDataBinder then checks the root view's tag and builds the
 * matching Impl class. getLayoutId and convertBrIdToString read two holder tables that Java
 * initializes only on first use. collectDependencies lists the mappers of other modules, so their
 * layouts can be resolved as well.
 */
package com.heytap.yoli.plugin.varietyvideo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.varietyvideo.databinding.VarietyVideoFragmentVarietyBannerItemBindingImpl;
import com.heytap.yoli.plugin.varietyvideo.databinding.VarietyVideoFragmentVarietyBindingImpl;
import com.heytap.yoli.plugin.varietyvideo.databinding.VarietyVideoLayoutVarietyBannerBindingImpl;
import com.heytap.yoli.plugin.varietyvideo.databinding.VarietyVideoLayoutVarietyClassifyGroupBindingImpl;
import com.heytap.yoli.plugin.varietyvideo.databinding.VarietyVideoLayoutVarietyClassifyItemItemBindingImpl;
import com.heytap.yoli.plugin.varietyvideo.databinding.VarietyVideoLayoutVarietyClassifyItemNewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean a layout this mapper does not know.
   */
  private static final int LAYOUT_VARIETYVIDEOFRAGMENTVARIETY = 1;

  private static final int LAYOUT_VARIETYVIDEOFRAGMENTVARIETYBANNERITEM = 2;

  private static final int LAYOUT_VARIETYVIDEOLAYOUTVARIETYBANNER = 3;

  private static final int LAYOUT_VARIETYVIDEOLAYOUTVARIETYCLASSIFYGROUP = 4;

  private static final int LAYOUT_VARIETYVIDEOLAYOUTVARIETYCLASSIFYITEMITEM = 5;

  private static final int LAYOUT_VARIETYVIDEOLAYOUTVARIETYCLASSIFYITEMNEW = 6;

  /**
   * Sized for the six layouts put into it below. Adding a layout needs a new code, an entry here,
   * a switch case and an entry in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.variety_video_fragment_variety, LAYOUT_VARIETYVIDEOFRAGMENTVARIETY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.variety_video_fragment_variety_banner_item, LAYOUT_VARIETYVIDEOFRAGMENTVARIETYBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.variety_video_layout_variety_banner, LAYOUT_VARIETYVIDEOLAYOUTVARIETYBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.variety_video_layout_variety_classify_group, LAYOUT_VARIETYVIDEOLAYOUTVARIETYCLASSIFYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.variety_video_layout_variety_classify_item_item, LAYOUT_VARIETYVIDEOLAYOUTVARIETYCLASSIFYITEMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.variety_video_layout_variety_classify_item_new, LAYOUT_VARIETYVIDEOLAYOUTVARIETYCLASSIFYITEMNEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0, skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is a string of the form layout/<name>_0 carried by the layout root. A root with no
      // tag fails at once with a RuntimeException instead of returning a binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VARIETYVIDEOFRAGMENTVARIETY: {
          // Example: R.layout.variety_video_fragment_variety maps to code 1, and only the tag
          // layout/variety_video_fragment_variety_0 yields a
          // VarietyVideoFragmentVarietyBindingImpl. Any other tag throws an
          // IllegalArgumentException naming the layout and the tag received.
          if ("layout/variety_video_fragment_variety_0".equals(tag)) {
            return new VarietyVideoFragmentVarietyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for variety_video_fragment_variety is invalid. Received: " + tag);
        }
        case  LAYOUT_VARIETYVIDEOFRAGMENTVARIETYBANNERITEM: {
          if ("layout/variety_video_fragment_variety_banner_item_0".equals(tag)) {
            return new VarietyVideoFragmentVarietyBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for variety_video_fragment_variety_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VARIETYVIDEOLAYOUTVARIETYBANNER: {
          if ("layout/variety_video_layout_variety_banner_0".equals(tag)) {
            return new VarietyVideoLayoutVarietyBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for variety_video_layout_variety_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_VARIETYVIDEOLAYOUTVARIETYCLASSIFYGROUP: {
          if ("layout/variety_video_layout_variety_classify_group_0".equals(tag)) {
            return new VarietyVideoLayoutVarietyClassifyGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for variety_video_layout_variety_classify_group is invalid. Received: " + tag);
        }
        case  LAYOUT_VARIETYVIDEOLAYOUTVARIETYCLASSIFYITEMITEM: {
          if ("layout/variety_video_layout_variety_classify_item_item_0".equals(tag)) {
            return new VarietyVideoLayoutVarietyClassifyItemItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for variety_video_layout_variety_classify_item_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VARIETYVIDEOLAYOUTVARIETYCLASSIFYITEMNEW: {
          if ("layout/variety_video_layout_variety_classify_item_new_0".equals(tag)) {
            return new VarietyVideoLayoutVarietyClassifyItemNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for variety_video_layout_variety_classify_item_new is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The array form returns null for a null or empty array. Otherwise it only checks that the
    // first view of a known layout has a tag, and every path that does not throw ends in null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    if (tag == null) {
      return 0;
    }
    // This is the inverse of getDataBinder's tag check: a known tag gives its R.layout id, while a
    // null tag or one not in the table gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 through 19, the only keys the table holds.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, holding the base adapters library's mapper and the mappers
    // of three other modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.browser.video.common.DataBinderMapperImpl());
    result.add(new com.heytap.playerwrapper.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.network_observer.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for id-to-name pairs; its table is built only when convertBrIdToString first
   * touches it.
   */
  private static class InnerBrLookup {
    /**
     * Capacity is 21, with twenty entries keyed 0 through 19.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "errorCodeNum");
      sKeys.put(2, "activity");
      sKeys.put(3, "visibility");
      sKeys.put(4, "isLast");
      sKeys.put(5, "clientPushModel");
      sKeys.put(6, "errorCode");
      sKeys.put(7, "isVisible");
      sKeys.put(8, "uiStatus");
      sKeys.put(9, "pageId");
      sKeys.put(10, "url");
      sKeys.put(11, "mode");
      sKeys.put(12, "isFirst");
      sKeys.put(13, "metaData");
      sKeys.put(14, "size");
      sKeys.put(15, "callback");
      sKeys.put(16, "sizeByte");
      sKeys.put(17, "info");
      sKeys.put(18, "item");
      sKeys.put(19, "indicatorLength");
    }
  }

  /**
   * Holder class built on the first getLayoutId call. Its six tags are the same strings that
   * getDataBinder compares against, so a tag changed in one place must change in the other.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/variety_video_fragment_variety_0", com.heytap.yoli.plugin.varietyvideo.R.layout.variety_video_fragment_variety);
      sKeys.put("layout/variety_video_fragment_variety_banner_item_0", com.heytap.yoli.plugin.varietyvideo.R.layout.variety_video_fragment_variety_banner_item);
      sKeys.put("layout/variety_video_layout_variety_banner_0", com.heytap.yoli.plugin.varietyvideo.R.layout.variety_video_layout_variety_banner);
      sKeys.put("layout/variety_video_layout_variety_classify_group_0", com.heytap.yoli.plugin.varietyvideo.R.layout.variety_video_layout_variety_classify_group);
      sKeys.put("layout/variety_video_layout_variety_classify_item_item_0", com.heytap.yoli.plugin.varietyvideo.R.layout.variety_video_layout_variety_classify_item_item);
      sKeys.put("layout/variety_video_layout_variety_classify_item_new_0", com.heytap.yoli.plugin.varietyvideo.R.layout.variety_video_layout_variety_classify_item_new);
    }
  }
}
