/*
 * Resolves this module's layouts to their binding classes for the data binding framework. A layout
 * resource id is first narrowed through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 16.
 * getDataBinder then checks the root view's tag against the exact string expected for that layout
 * before constructing the matching binding. getLayoutId runs the reverse path, from tag string to
 * layout resource id, and convertBrIdToString maps a local property index to its name. Layouts
 * this class does not know yield null or 0, and collectDependencies lists the mappers of other
 * libraries that the framework can consult as well.
 */
package com.heytap.yoli.plugin.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.mine.databinding.MineTabActivityCollectBindingImpl;
import com.heytap.yoli.plugin.mine.databinding.MineTabActivityLikeBindingImpl;
import com.heytap.yoli.plugin.mine.databinding.MineTabActivityMimeHistoryBindingImpl;
import com.heytap.yoli.plugin.mine.databinding.MineTabActivityMineBindingImpl;
import com.heytap.yoli.plugin.mine.databinding.MineTabFragmentHistoryBindingImpl;
import com.heytap.yoli.plugin.mine.databinding.MineTabItemHistoryDateBindingImpl;
import com.heytap.yoli.plugin.mine.databinding.MineTabItemHistoryInfoBindingImpl;
import com.heytap.yoli.plugin.mine.databinding.MineTabItemLikeRecyclerFooterBindingImpl;
import com.heytap.yoli.plugin.mine.databinding.MineTabItemLongHistoryInfoBindingImpl;
import com.heytap.yoli.plugin.mine.databinding.MineTabItemMineBannerBindingImpl;
import com.heytap.yoli.plugin.mine.databinding.MineTabItemMineHistoryBindingImpl;
import com.heytap.yoli.plugin.mine.databinding.MineTabItemMineSettingsV2BindingImpl;
import com.heytap.yoli.plugin.mine.databinding.MineTabLayoutMineHeaderBindingImpl;
import com.heytap.yoli.plugin.mine.databinding.MineTabLayoutMineHistoryBindingImpl;
import com.heytap.yoli.plugin.mine.databinding.MineTabLayoutIntegrationTaskHeadItemBindingImpl;
import com.heytap.yoli.plugin.mine.databinding.MineTabLayoutIntegrationTaskItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table is static and filled once when its class is initialised, so
 * one instance can serve any number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as not one of these layouts; a new layout needs an unused positive
   * number, a put in the static block and a case in the switch.
   */
  private static final int LAYOUT_MINETABACTIVITYCOLLECT = 1;

  private static final int LAYOUT_MINETABACTIVITYLIKE = 2;

  private static final int LAYOUT_MINETABACTIVITYMIMEHISTORY = 3;

  private static final int LAYOUT_MINETABACTIVITYMINE = 4;

  private static final int LAYOUT_MINETABFRAGMENTHISTORY = 5;

  private static final int LAYOUT_MINETABITEMHISTORYDATE = 6;

  private static final int LAYOUT_MINETABITEMHISTORYINFO = 7;

  private static final int LAYOUT_MINETABITEMLIKERECYCLERFOOTER = 8;

  private static final int LAYOUT_MINETABITEMLONGHISTORYINFO = 9;

  private static final int LAYOUT_MINETABITEMMINEBANNER = 10;

  private static final int LAYOUT_MINETABITEMMINEHISTORY = 11;

  private static final int LAYOUT_MINETABITEMMINESETTINGSV2 = 12;

  private static final int LAYOUT_MINETABLAYOUTMINEHEADER = 13;

  private static final int LAYOUT_MINETABLAYOUTMINEHISTORY = 14;

  private static final int LAYOUT_MINETABLAYOUTINTEGRATIONTASKHEADITEM = 15;

  private static final int LAYOUT_MINETABLAYOUTINTEGRATIONTASKITEM = 16;

  /**
   * Sized for the 16 entries put below; it is the only route from a resource id into the switch in
   * getDataBinder.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.yoli.plugin.mine.R.layout.mine_tab_activity_collect, LAYOUT_MINETABACTIVITYCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.yoli.plugin.mine.R.layout.mine_tab_activity_like, LAYOUT_MINETABACTIVITYLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.yoli.plugin.mine.R.layout.mine_tab_activity_mime_history, LAYOUT_MINETABACTIVITYMIMEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.yoli.plugin.mine.R.layout.mine_tab_activity_mine, LAYOUT_MINETABACTIVITYMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.yoli.plugin.mine.R.layout.mine_tab_fragment_history, LAYOUT_MINETABFRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.yoli.plugin.mine.R.layout.mine_tab_item_history_date, LAYOUT_MINETABITEMHISTORYDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.yoli.plugin.mine.R.layout.mine_tab_item_history_info, LAYOUT_MINETABITEMHISTORYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.yoli.plugin.mine.R.layout.mine_tab_item_like_recycler_footer, LAYOUT_MINETABITEMLIKERECYCLERFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.yoli.plugin.mine.R.layout.mine_tab_item_long_history_info, LAYOUT_MINETABITEMLONGHISTORYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.yoli.plugin.mine.R.layout.mine_tab_item_mine_banner, LAYOUT_MINETABITEMMINEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.yoli.plugin.mine.R.layout.mine_tab_item_mine_history, LAYOUT_MINETABITEMMINEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.yoli.plugin.mine.R.layout.mine_tab_item_mine_settings_v2, LAYOUT_MINETABITEMMINESETTINGSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.yoli.plugin.mine.R.layout.mine_tab_layout_mine_header, LAYOUT_MINETABLAYOUTMINEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.yoli.plugin.mine.R.layout.mine_tab_layout_mine_history, LAYOUT_MINETABLAYOUTMINEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.yoli.plugin.mine.R.layout.mine_tab_layout_integration_task_head_item, LAYOUT_MINETABLAYOUTINTEGRATIONTASKHEADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.yoli.plugin.mine.R.layout.mine_tab_layout_integration_task_item, LAYOUT_MINETABLAYOUTINTEGRATIONTASKITEM);
  }

  /**
   * Builds the binding for a single-root layout from the inflated root and its resource id; the
   * root must carry the tag written for that layout, and only an exact match creates the binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the id of mine_tab_item_history_date gives 6 and reaches that case, while an id put
    // by no line of the static block gives 0 and drops to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views of other layouts are never required to
      // carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be matched, so this fails loudly instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MINETABACTIVITYCOLLECT: {
          // equals is called on the literal, so a tag of any type is compared without a cast and a
          // non-String tag simply fails to match; a root tagged
          // "layout/mine_tab_activity_collect_0" yields MineTabActivityCollectBindingImpl.
          if ("layout/mine_tab_activity_collect_0".equals(tag)) {
            return new MineTabActivityCollectBindingImpl(component, view);
          }
          // Every case ends in a throw when the tag differs, so a recognised layout never reaches
          // the shared return null; the message carries the tag actually received.
          throw new IllegalArgumentException("The tag for mine_tab_activity_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_MINETABACTIVITYLIKE: {
          if ("layout/mine_tab_activity_like_0".equals(tag)) {
            return new MineTabActivityLikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_tab_activity_like is invalid. Received: " + tag);
        }
        case  LAYOUT_MINETABACTIVITYMIMEHISTORY: {
          if ("layout/mine_tab_activity_mime_history_0".equals(tag)) {
            return new MineTabActivityMimeHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_tab_activity_mime_history is invalid. Received: " + tag);
        }
        case  LAYOUT_MINETABACTIVITYMINE: {
          if ("layout/mine_tab_activity_mine_0".equals(tag)) {
            return new MineTabActivityMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_tab_activity_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_MINETABFRAGMENTHISTORY: {
          if ("layout/mine_tab_fragment_history_0".equals(tag)) {
            return new MineTabFragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_tab_fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_MINETABITEMHISTORYDATE: {
          if ("layout/mine_tab_item_history_date_0".equals(tag)) {
            return new MineTabItemHistoryDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_tab_item_history_date is invalid. Received: " + tag);
        }
        case  LAYOUT_MINETABITEMHISTORYINFO: {
          if ("layout/mine_tab_item_history_info_0".equals(tag)) {
            return new MineTabItemHistoryInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_tab_item_history_info is invalid. Received: " + tag);
        }
        case  LAYOUT_MINETABITEMLIKERECYCLERFOOTER: {
          if ("layout/mine_tab_item_like_recycler_footer_0".equals(tag)) {
            return new MineTabItemLikeRecyclerFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_tab_item_like_recycler_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_MINETABITEMLONGHISTORYINFO: {
          if ("layout/mine_tab_item_long_history_info_0".equals(tag)) {
            return new MineTabItemLongHistoryInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_tab_item_long_history_info is invalid. Received: " + tag);
        }
        case  LAYOUT_MINETABITEMMINEBANNER: {
          if ("layout/mine_tab_item_mine_banner_0".equals(tag)) {
            return new MineTabItemMineBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_tab_item_mine_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_MINETABITEMMINEHISTORY: {
          if ("layout/mine_tab_item_mine_history_0".equals(tag)) {
            return new MineTabItemMineHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_tab_item_mine_history is invalid. Received: " + tag);
        }
        case  LAYOUT_MINETABITEMMINESETTINGSV2: {
          if ("layout/mine_tab_item_mine_settings_v2_0".equals(tag)) {
            return new MineTabItemMineSettingsV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_tab_item_mine_settings_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_MINETABLAYOUTMINEHEADER: {
          if ("layout/mine_tab_layout_mine_header_0".equals(tag)) {
            return new MineTabLayoutMineHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_tab_layout_mine_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MINETABLAYOUTMINEHISTORY: {
          if ("layout/mine_tab_layout_mine_history_0".equals(tag)) {
            return new MineTabLayoutMineHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_tab_layout_mine_history is invalid. Received: " + tag);
        }
        case  LAYOUT_MINETABLAYOUTINTEGRATIONTASKHEADITEM: {
          if ("layout/mine_tab_layout_integration_task_head_item_0".equals(tag)) {
            return new MineTabLayoutIntegrationTaskHeadItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_tab_layout_integration_task_head_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINETABLAYOUTINTEGRATIONTASKITEM: {
          if ("layout/mine_tab_layout_integration_task_item_0".equals(tag)) {
            return new MineTabLayoutIntegrationTaskItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_tab_layout_integration_task_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is absent from the lookup table, telling the caller that this
    // mapper has no binding for the layout.
    return null;
  }

  /**
   * Handles layouts inflated as several root views, of which only the first is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no view to inspect, so it is answered with null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // None of the sixteen layouts has a case here, so for a known id the method only enforces the
    // tag rule on views[0] and still returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null.
    return null;
  }

  /**
   * Turns a root tag such as "layout/mine_tab_item_mine_banner_0" back into its layout resource
   * id.
   */
  @Override
  public int getLayoutId(String tag) {
    // Zero means unknown, the same value SparseIntArray reports for a missing key above.
    if (tag == null) {
      return 0;
    }
    // The HashMap yields null for any tag not put below, and the ternary unboxes only non-null
    // values, so an unknown tag returns 0 instead of throwing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored under localId in InnerBrLookup, or null for any index not put there,
   * such as a negative value or one above 29.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the binding mappers of the libraries this module builds on, so their layouts can be
   * resolved too; the order is that of the add calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 10 matches the ten adds below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.heytap.browser.video.common.DataBinderMapperImpl());
    result.add(new com.heytap.longvideo.common.DataBinderMapperImpl());
    result.add(new com.heytap.longvideo.core.DataBinderMapperImpl());
    result.add(new com.heytap.playerwrapper.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.network_observer.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.plugin.youthmode.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so the table is built the first time convertBrIdToString reads it
   * rather than when the outer class loads, since Java initialises a nested class on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(31);

    static {
      // Index 0 names _all and the rest run without gaps to 29, so every index from 0 to 29
      // returns a name.
      sKeys.put(0, "_all");
      sKeys.put(1, "groupName");
      sKeys.put(2, "adapter");
      sKeys.put(3, "groupPosition");
      sKeys.put(4, "viewModel");
      sKeys.put(5, "spanSizeLookup");
      sKeys.put(6, "childObservableList");
      sKeys.put(7, "model");
      sKeys.put(8, "errorCodeNum");
      sKeys.put(9, "activity");
      sKeys.put(10, "visibility");
      sKeys.put(11, "isLast");
      sKeys.put(12, "clientPushModel");
      sKeys.put(13, "errorCode");
      sKeys.put(14, "isVisible");
      sKeys.put(15, "uiStatus");
      sKeys.put(16, "pageId");
      sKeys.put(17, "url");
      sKeys.put(18, "mode");
      sKeys.put(19, "isFirst");
      sKeys.put(20, "metaData");
      sKeys.put(21, "size");
      sKeys.put(22, "callback");
      sKeys.put(23, "sizeByte");
      sKeys.put(24, "info");
      sKeys.put(25, "historyDate");
      sKeys.put(26, "signText");
      sKeys.put(27, "state");
      sKeys.put(28, "isEnd");
      sKeys.put(29, "isSign");
    }
  }

  /**
   * Built on first use in the same way, here by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Each key is the exact tag getDataBinder accepts for the same layout, and each value is the
      // id INTERNAL_LAYOUT_ID_LOOKUP maps, so the three places must be changed together for tag
      // and id to round-trip.
      sKeys.put("layout/mine_tab_activity_collect_0", com.heytap.yoli.plugin.mine.R.layout.mine_tab_activity_collect);
      sKeys.put("layout/mine_tab_activity_like_0", com.heytap.yoli.plugin.mine.R.layout.mine_tab_activity_like);
      sKeys.put("layout/mine_tab_activity_mime_history_0", com.heytap.yoli.plugin.mine.R.layout.mine_tab_activity_mime_history);
      sKeys.put("layout/mine_tab_activity_mine_0", com.heytap.yoli.plugin.mine.R.layout.mine_tab_activity_mine);
      sKeys.put("layout/mine_tab_fragment_history_0", com.heytap.yoli.plugin.mine.R.layout.mine_tab_fragment_history);
      sKeys.put("layout/mine_tab_item_history_date_0", com.heytap.yoli.plugin.mine.R.layout.mine_tab_item_history_date);
      sKeys.put("layout/mine_tab_item_history_info_0", com.heytap.yoli.plugin.mine.R.layout.mine_tab_item_history_info);
      sKeys.put("layout/mine_tab_item_like_recycler_footer_0", com.heytap.yoli.plugin.mine.R.layout.mine_tab_item_like_recycler_footer);
      sKeys.put("layout/mine_tab_item_long_history_info_0", com.heytap.yoli.plugin.mine.R.layout.mine_tab_item_long_history_info);
      sKeys.put("layout/mine_tab_item_mine_banner_0", com.heytap.yoli.plugin.mine.R.layout.mine_tab_item_mine_banner);
      sKeys.put("layout/mine_tab_item_mine_history_0", com.heytap.yoli.plugin.mine.R.layout.mine_tab_item_mine_history);
      sKeys.put("layout/mine_tab_item_mine_settings_v2_0", com.heytap.yoli.plugin.mine.R.layout.mine_tab_item_mine_settings_v2);
      sKeys.put("layout/mine_tab_layout_mine_header_0", com.heytap.yoli.plugin.mine.R.layout.mine_tab_layout_mine_header);
      sKeys.put("layout/mine_tab_layout_mine_history_0", com.heytap.yoli.plugin.mine.R.layout.mine_tab_layout_mine_history);
      sKeys.put("layout/mine_tab_layout_integration_task_head_item_0", com.heytap.yoli.plugin.mine.R.layout.mine_tab_layout_integration_task_head_item);
      sKeys.put("layout/mine_tab_layout_integration_task_item_0", com.heytap.yoli.plugin.mine.R.layout.mine_tab_layout_integration_task_item);
    }
  }
}
