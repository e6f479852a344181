/*
 * Data-binding mapper whose layout tables are empty: the tag checks in getDataBinder are never
 * reached, both overloads return null, and getLayoutId returns 0 for every tag. Only
 * convertBrIdToString returns real data, from an 18-entry id-to-name table. collectDependencies
 * returns two other mappers so bindings can be found in those modules instead.
 */
package com.heytap.yoli.flutter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get returns the default 0 for any layout id and every "> 0" check below is false.
   */
  private final static SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  private static class LayoutIdLookup {
    /**
     * Empty map, so every lookup misses and getLayoutId returns 0.
     */
    final static HashMap<String, Integer> sKeys = new HashMap<>(0);
  }

  private static class BrIdLookup {
    /**
     * Holds keys 0 to 17, which differ from BindingIds: here 1 is "errorCodeNum" while
     * BindingIds.activity is 1.
     */
    final static SparseArray<String> sKeys = new SparseArray<>(19);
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
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early for a null or empty array keeps views[0] from being read.
    if (views == null || views.length == 0) {
      return null;
    }
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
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
    final Integer tmpVal = LayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key that was never put, such as 18.
    String tmpVal = BrIdLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.browser.video.common.DataBinderMapperImpl());
    return result;
  }
}
