/*
 * Maps this module's five data-binding layouts from resource ids and tag strings to their
 * generated binding classes, and names the binding variable ids. getDataBinder turns a layout
 * resource id into a local constant from 1 to 5 through INTERNAL_LAYOUT_ID_LOOKUP, then uses the
 * root view's tag to pick the binding class. getLayoutId and convertBrIdToString run the reverse
 * lookups through the nested key tables. collectDependencies lists two further mappers that cover
 * layouts from other modules.
 */
package com.heytap.yoli.maintab.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.maintab.ui.databinding.NoInterestItemBindingImpl;
import com.heytap.yoli.maintab.ui.databinding.NoInterestLayoutBindingImpl;
import com.heytap.yoli.maintab.ui.databinding.TransmitDialogLayoutBindingImpl;
import com.heytap.yoli.maintab.ui.databinding.TransmitDialogLayoutBindingV29Impl;
import com.heytap.yoli.maintab.ui.databinding.TransmitNewStyleDialogLayoutBindingImpl;
import com.heytap.yoli.maintab.ui.databinding.TransmitPocketDialogLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "not in this module".
   */
  private static final int LAYOUT_NOINTERESTITEM = 1;

  private static final int LAYOUT_NOINTERESTLAYOUT = 2;

  private static final int LAYOUT_TRANSMITDIALOGLAYOUT = 3;

  private static final int LAYOUT_TRANSMITNEWSTYLEDIALOGLAYOUT = 4;

  private static final int LAYOUT_TRANSMITPOCKETDIALOGLAYOUT = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_interest_item, LAYOUT_NOINTERESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_interest_layout, LAYOUT_NOINTERESTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transmit_dialog_layout, LAYOUT_TRANSMITDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transmit_new_style_dialog_layout, LAYOUT_TRANSMITNEWSTYLEDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transmit_pocket_dialog_layout, LAYOUT_TRANSMITPOCKETDIALOGLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a resource id outside the five layouts, this gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the resource folder and layout variant that the view was inflated from,
      // which is why a missing tag is fatal.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_NOINTERESTITEM: {
          if("layout/no_interest_item_0".equals(tag)) {
            return new NoInterestItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for no_interest_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOINTERESTLAYOUT: {
          if("layout/no_interest_layout_0".equals(tag)) {
            return new NoInterestLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for no_interest_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSMITDIALOGLAYOUT: {
          // The transmit layout has two variants. A view from the layout-v29 folder gets the V29
          // binding and a view from the default folder gets the plain one. Any other tag throws.
          if("layout-v29/transmit_dialog_layout_0".equals(tag)) {
            return new TransmitDialogLayoutBindingV29Impl(component, view);
          }
          if("layout/transmit_dialog_layout_0".equals(tag)) {
            return new TransmitDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transmit_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSMITNEWSTYLEDIALOGLAYOUT: {
          if("layout/transmit_new_style_dialog_layout_0".equals(tag)) {
            return new TransmitNewStyleDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transmit_new_style_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSMITPOCKETDIALOGLAYOUT: {
          if("layout/transmit_pocket_dialog_layout_0".equals(tag)) {
            return new TransmitPocketDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transmit_pocket_dialog_layout is invalid. Received: " + tag);
        }
      }
    }
    // A null result means the layout is not handled by this mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only checks that the first view has a tag; every path here returns
    // null.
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
    Integer tmpVal = LayoutIdKeys.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table, for example 19 or above.
    String tmpVal = BrIdKeys.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // These mappers cover the base adapters and the shared video module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.browser.video.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids 0 to 18 to their property names, with 0 reserved for "_all".
   */
  private static class BrIdKeys {
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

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
      sKeys.put(18, "isChoose");
    }
  }

  /**
   * Tag strings of the form folder/layout_0 map to layout resource ids. Six tags map to five
   * layouts because of the transmit variants.
   */
  private static class LayoutIdKeys {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/no_interest_item_0", R.layout.no_interest_item);
      sKeys.put("layout/no_interest_layout_0", R.layout.no_interest_layout);
      sKeys.put("layout-v29/transmit_dialog_layout_0", R.layout.transmit_dialog_layout);
      sKeys.put("layout/transmit_dialog_layout_0", R.layout.transmit_dialog_layout);
      sKeys.put("layout/transmit_new_style_dialog_layout_0", R.layout.transmit_new_style_dialog_layout);
      sKeys.put("layout/transmit_pocket_dialog_layout_0", R.layout.transmit_pocket_dialog_layout);
    }
  }
}
