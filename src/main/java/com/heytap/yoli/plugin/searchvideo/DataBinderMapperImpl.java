/*
 * Resolves data-binding classes for the nine search-video layouts. A layout resource id is mapped
 * to an internal index from 1 to 9, and the view's tag is checked against the one expected string
 * for that layout. Only then is the matching binding implementation built. getLayoutId performs
 * the reverse lookup from tag string to resource id. convertBrIdToString turns numeric binding ids
 * into names through a fixed table. collectDependencies returns three further mappers from other
 * modules.
 */
package com.heytap.yoli.plugin.searchvideo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.searchvideo.databinding.SearchVideoActivityPluginDayOperatorBindingImpl;
import com.heytap.yoli.plugin.searchvideo.databinding.SearchVideoActivitySearchBindingImpl;
import com.heytap.yoli.plugin.searchvideo.databinding.SearchVideoItemHotspotPicBindingImpl;
import com.heytap.yoli.plugin.searchvideo.databinding.SearchVideoItemHotspotVideoInfoBindingImpl;
import com.heytap.yoli.plugin.searchvideo.databinding.SearchVideoSearchHistoryItemBindingImpl;
import com.heytap.yoli.plugin.searchvideo.databinding.SearchVideoSearchHotWorldItemBindingImpl;
import com.heytap.yoli.plugin.searchvideo.databinding.SearchVideoSearchResultItemBindingImpl;
import com.heytap.yoli.plugin.searchvideo.databinding.SearchVideoSearchResultLongItemBindingImpl;
import com.heytap.yoli.plugin.searchvideo.databinding.SearchVideoSuggestListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Internal indices start at 1 because SparseIntArray.get yields 0 for an unregistered key, so 0
    * must mean "not ours".
    */
   private static final int LAYOUT_SEARCHVIDEOACTIVITYPLUGINDAYOPERATOR = 1;

   private static final int LAYOUT_SEARCHVIDEOACTIVITYSEARCH = 2;

   private static final int LAYOUT_SEARCHVIDEOITEMHOTSPOTPIC = 3;

   private static final int LAYOUT_SEARCHVIDEOITEMHOTSPOTVIDEOINFO = 4;

   private static final int LAYOUT_SEARCHVIDEOSEARCHHISTORYITEM = 5;

   private static final int LAYOUT_SEARCHVIDEOSEARCHHOTWORLDITEM = 6;

   private static final int LAYOUT_SEARCHVIDEOSEARCHRESULTITEM = 7;

   private static final int LAYOUT_SEARCHVIDEOSEARCHRESULTLONGITEM = 8;

   private static final int LAYOUT_SEARCHVIDEOSUGGESTLISTITEM = 9;

   /**
    * Resource id to internal index, sized for exactly the nine entries registered below.
    */
   private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

   static {
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_video_activity_plugin_day_operator, 1);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_video_activity_search, 2);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_video_item_hotspot_pic, 3);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_video_item_hotspot_video_info, 4);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_video_search_history_item, 5);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_video_search_hot_world_item, 6);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_video_search_result_item, 7);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_video_search_result_long_item, 8);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_video_suggest_list_item, 9);
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // map the resource id to the internal layout index
      layoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      // A layout not registered in this module's table maps to 0, and null is returned instead of
      // throwing.
      if (layoutId <= 0) {
         return null;
      } else {
         Object tag = view.getTag();
         // A null tag means the view did not come from a data-binding layout, which is treated as
         // a hard error rather than a null result.
         if (tag == null) {
            throw new RuntimeException("view must have a tag");
         } else {
            // Case order does not matter; each known index either builds its binding or throws,
            // and default is reached only by an index outside 1..9.
            switch (layoutId) {
               default:
                  return null;
               case 9:
                  // The tag must equal the "_0" key exactly. For example, index 9 with any other
                  // tag throws IllegalArgumentException quoting the received tag instead of
                  // returning null.
                  if ("layout/search_video_suggest_list_item_0".equals(tag)) {
                     return new SearchVideoSuggestListItemBindingImpl(component, view);
                  } else {
                     throw new IllegalArgumentException("The tag for search_video_suggest_list_item is invalid. Received: " + tag);
                  }
               case 8:
                  if ("layout/search_video_search_result_long_item_0".equals(tag)) {
                     return new SearchVideoSearchResultLongItemBindingImpl(component, view);
                  } else {
                     throw new IllegalArgumentException("The tag for search_video_search_result_long_item is invalid. Received: " + tag);
                  }
               case 7:
                  if ("layout/search_video_search_result_item_0".equals(tag)) {
                     return new SearchVideoSearchResultItemBindingImpl(component, view);
                  } else {
                     throw new IllegalArgumentException("The tag for search_video_search_result_item is invalid. Received: " + tag);
                  }
               case 6:
                  if ("layout/search_video_search_hot_world_item_0".equals(tag)) {
                     return new SearchVideoSearchHotWorldItemBindingImpl(component, view);
                  } else {
                     throw new IllegalArgumentException("The tag for search_video_search_hot_world_item is invalid. Received: " + tag);
                  }
               case 5:
                  if ("layout/search_video_search_history_item_0".equals(tag)) {
                     return new SearchVideoSearchHistoryItemBindingImpl(component, view);
                  } else {
                     throw new IllegalArgumentException("The tag for search_video_search_history_item is invalid. Received: " + tag);
                  }
               case 4:
                  if ("layout/search_video_item_hotspot_video_info_0".equals(tag)) {
                     return new SearchVideoItemHotspotVideoInfoBindingImpl(component, view);
                  } else {
                     throw new IllegalArgumentException("The tag for search_video_item_hotspot_video_info is invalid. Received: " + tag);
                  }
               case 3:
                  if ("layout/search_video_item_hotspot_pic_0".equals(tag)) {
                     return new SearchVideoItemHotspotPicBindingImpl(component, view);
                  } else {
                     throw new IllegalArgumentException("The tag for search_video_item_hotspot_pic is invalid. Received: " + tag);
                  }
               case 2:
                  if ("layout/search_video_activity_search_0".equals(tag)) {
                     return new SearchVideoActivitySearchBindingImpl(component, view);
                  } else {
                     throw new IllegalArgumentException("The tag for search_video_activity_search is invalid. Received: " + tag);
                  }
               case 1:
                  if ("layout/search_video_activity_plugin_day_operator_0".equals(tag)) {
                     return new SearchVideoActivityPluginDayOperatorBindingImpl(component, view);
                  } else {
                     throw new IllegalArgumentException("The tag for search_video_activity_plugin_day_operator is invalid. Received: " + tag);
                  }
            }
         }
      }
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // Returns null when the array is null or empty, when the layout is unknown, or when the
      // first view has a tag. It throws only for a known layout whose first view is untagged. No
      // case here constructs a binding from several root views.
      if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
         return null;
      } else {
         throw new RuntimeException("view must have a tag");
      }
   }

   @Override
   public int getLayoutId(String tag) {
      // Both a null tag and an unregistered tag give 0, so callers cannot tell them apart.
      if (tag == null) {
         return 0;
      } else {
         // LayoutKeys holds the same nine tag strings that getDataBinder compares against, keyed
         // back to their resource ids.
         Integer layoutId = LayoutKeys.sKeys.get(tag);
         return layoutId == null ? 0 : layoutId;
      }
   }

   @Override
   public String convertBrIdToString(int id) {
      // SparseArray.get returns null for any id not registered in BrKeys, so ids above 30 come
      // back as null.
      return BrKeys.sKeys.get(id);
   }

   @Override
   public List<DataBinderMapper> collectDependencies() {
      // Each mapper is a fresh instance on every call; the list is sized for its three entries.
      ArrayList<DataBinderMapper> list = new ArrayList<>(3);
      list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      list.add(new com.heytap.browser.video.common.DataBinderMapperImpl());
      list.add(new com.heytap.yoli.network_observer.DataBinderMapperImpl());
      return list;
   }

   /**
    * Kept in a nested holder so the map is built only when getLayoutId first reads sKeys, per Java
    * class initialization rules.
    */
   private static class LayoutKeys {
      static final HashMap<String, Integer> sKeys = new HashMap<>(9);

      static {
         sKeys.put("layout/search_video_activity_plugin_day_operator_0", R.layout.search_video_activity_plugin_day_operator);
         sKeys.put("layout/search_video_activity_search_0", R.layout.search_video_activity_search);
         sKeys.put("layout/search_video_item_hotspot_pic_0", R.layout.search_video_item_hotspot_pic);
         sKeys.put("layout/search_video_item_hotspot_video_info_0", R.layout.search_video_item_hotspot_video_info);
         sKeys.put("layout/search_video_search_history_item_0", R.layout.search_video_search_history_item);
         sKeys.put("layout/search_video_search_hot_world_item_0", R.layout.search_video_search_hot_world_item);
         sKeys.put("layout/search_video_search_result_item_0", R.layout.search_video_search_result_item);
         sKeys.put("layout/search_video_search_result_long_item_0", R.layout.search_video_search_result_long_item);
         sKeys.put("layout/search_video_suggest_list_item_0", R.layout.search_video_suggest_list_item);
      }
   }

   /**
    * Registers ids 0 through 30, 31 entries in all, within an initial capacity of 32; the names
    * are looked up by convertBrIdToString.
    */
   private static class BrKeys {
      static final SparseArray<String> sKeys = new SparseArray<>(32);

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
         sKeys.put(18, "longVideo");
         sKeys.put(19, "loadingViewStatus");
         sKeys.put(20, "hotWords");
         sKeys.put(21, "darkWord");
         sKeys.put(22, "hisWords");
         sKeys.put(23, "realTimeInfo");
         sKeys.put(24, "pos");
         sKeys.put(25, "imgview");
         sKeys.put(26, "position");
         sKeys.put(27, "state");
         sKeys.put(28, "hotSpotPic");
         sKeys.put(29, "searchStatus");
         sKeys.put(30, "isFirstItem");
      }
   }
}
