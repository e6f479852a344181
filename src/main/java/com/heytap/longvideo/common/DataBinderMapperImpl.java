/*
 * Maps this module's four layouts to their generated binding classes. getDataBinder first turns a
 * layout resource id into a private index from 1 to 4. It then checks the root view's tag against
 * that layout's expected tag string before building the binding. getLayoutId does the reverse
 * lookup from tag to resource id, convertBrIdToString turns a property id into its name, and
 * collectDependencies returns three further library mappers.
 */
package com.heytap.longvideo.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.common.databinding.CommonxActivityWebBrowseBindingImpl;
import com.heytap.longvideo.common.databinding.CommonxLayoutNoMoreDataBindingImpl;
import com.heytap.longvideo.common.databinding.CommonxListItemEmptyBindingImpl;
import com.heytap.longvideo.common.databinding.CommonxListItemEmptyTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_COMMONXACTIVITYWEBBROWSE = 1;

  private static final int LAYOUT_COMMONXLAYOUTNOMOREDATA = 2;

  private static final int LAYOUT_COMMONXLISTITEMEMPTY = 3;

  private static final int LAYOUT_COMMONXLISTITEMEMPTYTITLE = 4;

  /**
   * Keyed by layout resource id. SparseIntArray.get returns 0 for an absent key, which is why the
   * private indices start at 1 and 0 means the layout is not in this table.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commonx_activity_web_browse, LAYOUT_COMMONXACTIVITYWEBBROWSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commonx_layout_no_more_data, LAYOUT_COMMONXLAYOUTNOMOREDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commonx_list_item_empty, LAYOUT_COMMONXLISTITEMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commonx_list_item_empty_title, LAYOUT_COMMONXLISTITEMEMPTYTITLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id missing from the table gets 0, skips the whole block and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A missing tag on a known layout is a hard error, unlike an unknown layout id, which only
      // yields null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMMONXACTIVITYWEBBROWSE: {
          // A tag that does not match, such as one belonging to a different layout, throws
          // IllegalArgumentException instead of building the wrong binding.
          if("layout/commonx_activity_web_browse_0".equals(tag)) {
            return new CommonxActivityWebBrowseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for commonx_activity_web_browse is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONXLAYOUTNOMOREDATA: {
          if("layout/commonx_layout_no_more_data_0".equals(tag)) {
            return new CommonxLayoutNoMoreDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for commonx_layout_no_more_data is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONXLISTITEMEMPTY: {
          if("layout/commonx_list_item_empty_0".equals(tag)) {
            return new CommonxListItemEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for commonx_list_item_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONXLISTITEMEMPTYTITLE: {
          if("layout/commonx_list_item_empty_title_0".equals(tag)) {
            return new CommonxListItemEmptyTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for commonx_list_item_empty_title is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // No case here builds a binding from several views. For a known layout only the first view's
    // tag is checked, and a null tag throws. The method then returns null either way.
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
    // Returns 0 for a null or unknown tag, the same not-found value the SparseIntArray above uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 and 1, because BrIdLookup holds only those two.
    String tmpVal = BrIdLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list and new mapper objects are built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  private static class LayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/commonx_activity_web_browse_0", com.heytap.longvideo.common.R.layout.commonx_activity_web_browse);
      sKeys.put("layout/commonx_layout_no_more_data_0", com.heytap.longvideo.common.R.layout.commonx_layout_no_more_data);
      sKeys.put("layout/commonx_list_item_empty_0", com.heytap.longvideo.common.R.layout.commonx_list_item_empty);
      sKeys.put("layout/commonx_list_item_empty_title_0", com.heytap.longvideo.common.R.layout.commonx_list_item_empty_title);
    }
  }

  private static class BrIdLookup {
    /**
     * Holds two names: id 0 maps to _all and id 1 maps to viewModel.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }
}
