/*
 * Maps layout resource ids and root view tags to binding classes for two layouts,
 * playback_album_item and playback_list_item. A layout id is first translated to a small internal
 * constant, and the root view's tag must then equal the expected tag string before the matching
 * binding is built. Unknown layouts return null, and collectDependencies supplies the mappers of
 * two dependent modules alongside this one.
 */
package com.heytap.playerwrapper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.playerwrapper.databinding.PlaybackAlbumItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_PLAYBACKALBUMITEM = 1;

  private static final int LAYOUT_PLAYBACKLISTITEM = 2;

  /**
   * Internal constants start at 1 so that the 0 returned for a missing key can mean "not this
   * module's layout".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playback_album_item, LAYOUT_PLAYBACKALBUMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playback_list_item, LAYOUT_PLAYBACKLISTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for absent keys, so a layout id from another module yields 0
    // and skips straight to returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is treated as an error rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PLAYBACKALBUMITEM: {
          // Only the exact tag string is accepted; any other tag on this layout throws
          // IllegalArgumentException.
          if ("layout/playback_album_item_0".equals(tag)) {
            return new PlaybackAlbumItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for playback_album_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYBACKLISTITEM: {
          if ("layout/playback_list_item_0".equals(tag)) {
            return new PlaybackListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for playback_list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only checks that the first view has a tag; no binding is built from
    // multiple roots, so the method returns null either way.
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
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutKeys.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids absent from the table, e.g. any id above 17.
    String tmpVal = VariableKeys.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.browser.video.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variable names keyed by ids 0 to 17, used only by convertBrIdToString.
   */
  private static class VariableKeys {
    private static final SparseArray<String> sKeys = new SparseArray<String>(19);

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

  /**
   * Tag strings are the ones getDataBinder compares against, so
   * getLayoutId("layout/playback_list_item_0") returns R.layout.playback_list_item.
   */
  private static class LayoutKeys {
    private static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/playback_album_item_0", R.layout.playback_album_item);
      sKeys.put("layout/playback_list_item_0", R.layout.playback_list_item);
    }
  }
}
