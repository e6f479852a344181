/*
 * Builds data-binding objects for this module's 18 layouts. A static table turns each R.layout id
 * into a local number from 1 to 18. getDataBinder switches on that number and checks the root
 * view's tag before it constructs the matching binding class. getLayoutId goes the other way, from
 * tag string to layout id. convertBrIdToString names property ids from a second table.
 * collectDependencies hands over the mappers of seven other modules.
 */
package com.heytap.yolilivetab;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.yolilivetab.databinding.LivetabBannerItemBindingImpl;
import com.heytap.yolilivetab.databinding.LivetabBannerViewItemBindingImpl;
import com.heytap.yolilivetab.databinding.LivetabItemFollowEmptyBindingImpl;
import com.heytap.yolilivetab.databinding.LivetabItemFollowLivingBindingImpl;
import com.heytap.yolilivetab.databinding.LivetabItemFollowRecommendBindingImpl;
import com.heytap.yolilivetab.databinding.LivetabItemNoMoreDataBindingImpl;
import com.heytap.yolilivetab.databinding.LivetabItemSubscribeLivingBindingImpl;
import com.heytap.yolilivetab.databinding.LivetabItemSubscribeRecommendBindingImpl;
import com.heytap.yolilivetab.databinding.LivetabItemVideoBindingImpl;
import com.heytap.yolilivetab.databinding.LivetabListAttentionBindingImpl;
import com.heytap.yolilivetab.databinding.LivetabListMainBindingImpl;
import com.heytap.yolilivetab.databinding.LivetabListMainWindowLiveBindingImpl;
import com.heytap.yolilivetab.databinding.LivetabMainBindingImpl;
import com.heytap.yolilivetab.databinding.LivetabNicknameDialogBindingImpl;
import com.heytap.yolilivetab.databinding.LivetabPageStateBindingImpl;
import com.heytap.yolilivetab.databinding.LivetabSubscribeLivingStateBindingImpl;
import com.heytap.yolilivetab.databinding.LivetabSubscribeVideoItemBindingImpl;
import com.heytap.yolilivetab.databinding.LivetabSubscribeViewItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The methods return null or 0 to signal that this mapper does not know the layout, tag or id it
 * was given.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 to 18 with no gaps and start at 1. SparseIntArray.get answers 0 for a
   * missing key, so 0 has to mean that the layout does not belong to this mapper.
   */
  private static final int LAYOUT_LIVETABBANNERITEM = 1;

  private static final int LAYOUT_LIVETABBANNERVIEWITEM = 2;

  private static final int LAYOUT_LIVETABITEMFOLLOWEMPTY = 3;

  private static final int LAYOUT_LIVETABITEMFOLLOWLIVING = 4;

  private static final int LAYOUT_LIVETABITEMFOLLOWRECOMMEND = 5;

  private static final int LAYOUT_LIVETABITEMNOMOREDATA = 6;

  private static final int LAYOUT_LIVETABITEMSUBSCRIBELIVING = 7;

  private static final int LAYOUT_LIVETABITEMSUBSCRIBERECOMMEND = 8;

  private static final int LAYOUT_LIVETABITEMVIDEO = 9;

  private static final int LAYOUT_LIVETABLISTATTENTION = 10;

  private static final int LAYOUT_LIVETABLISTMAIN = 11;

  private static final int LAYOUT_LIVETABLISTMAINWINDOWLIVE = 12;

  private static final int LAYOUT_LIVETABMAIN = 13;

  private static final int LAYOUT_LIVETABNICKNAMEDIALOG = 14;

  private static final int LAYOUT_LIVETABPAGESTATE = 15;

  private static final int LAYOUT_LIVETABSUBSCRIBELIVINGSTATE = 16;

  private static final int LAYOUT_LIVETABSUBSCRIBEVIDEOITEM = 17;

  /**
   * This is the highest local number. The table capacity below and the count of switch cases in
   * getDataBinder both equal it.
   */
  private static final int LAYOUT_LIVETABSUBSCRIBEVIEWITEM = 18;

  /**
   * Capacity 18 matches the eighteen put calls, so filling the table never grows it. Keys are
   * R.layout ids and values are the local numbers above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Runs once when the class is initialized, so the table is full before any getDataBinder call
    // can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livetab_banner_item, LAYOUT_LIVETABBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livetab_banner_view_item, LAYOUT_LIVETABBANNERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livetab_item_follow_empty, LAYOUT_LIVETABITEMFOLLOWEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livetab_item_follow_living, LAYOUT_LIVETABITEMFOLLOWLIVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livetab_item_follow_recommend, LAYOUT_LIVETABITEMFOLLOWRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livetab_item_no_more_data, LAYOUT_LIVETABITEMNOMOREDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livetab_item_subscribe_living, LAYOUT_LIVETABITEMSUBSCRIBELIVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livetab_item_subscribe_recommend, LAYOUT_LIVETABITEMSUBSCRIBERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livetab_item_video, LAYOUT_LIVETABITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livetab_list_attention, LAYOUT_LIVETABLISTATTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livetab_list_main, LAYOUT_LIVETABLISTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livetab_list_main_window_live, LAYOUT_LIVETABLISTMAINWINDOWLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livetab_main, LAYOUT_LIVETABMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livetab_nickname_dialog, LAYOUT_LIVETABNICKNAMEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livetab_page_state, LAYOUT_LIVETABPAGESTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livetab_subscribe_living_state, LAYOUT_LIVETABSUBSCRIBELIVINGSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livetab_subscribe_video_item, LAYOUT_LIVETABSUBSCRIBEVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livetab_subscribe_view_item, LAYOUT_LIVETABSUBSCRIBEVIEWITEM);
  }

  /**
   * Builds the binding for one inflated root view. Example: R.layout.livetab_main looks up 13, the
   * tag must equal "layout/livetab_main_0", and a LivetabMainBindingImpl is returned. An id
   * missing from the table gives 0, and the method returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is compared with String.equals. Any object that is not that exact String is
      // rejected, even one whose toString matches.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be bound. The method throws here rather than
        // returning null, which would look the same as an unknown layout.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout path with "_0" appended. A mismatch throws
      // IllegalArgumentException, and the message includes the tag that was received.
      switch(localizedLayoutId) {
        // Cases follow the local numbers in order. Each constructs its BindingImpl from the same
        // component and view that were passed in.
        case  LAYOUT_LIVETABBANNERITEM: {
          if ("layout/livetab_banner_item_0".equals(tag)) {
            return new LivetabBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for livetab_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVETABBANNERVIEWITEM: {
          if ("layout/livetab_banner_view_item_0".equals(tag)) {
            return new LivetabBannerViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for livetab_banner_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVETABITEMFOLLOWEMPTY: {
          if ("layout/livetab_item_follow_empty_0".equals(tag)) {
            return new LivetabItemFollowEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for livetab_item_follow_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVETABITEMFOLLOWLIVING: {
          if ("layout/livetab_item_follow_living_0".equals(tag)) {
            return new LivetabItemFollowLivingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for livetab_item_follow_living is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVETABITEMFOLLOWRECOMMEND: {
          if ("layout/livetab_item_follow_recommend_0".equals(tag)) {
            return new LivetabItemFollowRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for livetab_item_follow_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVETABITEMNOMOREDATA: {
          if ("layout/livetab_item_no_more_data_0".equals(tag)) {
            return new LivetabItemNoMoreDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for livetab_item_no_more_data is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVETABITEMSUBSCRIBELIVING: {
          if ("layout/livetab_item_subscribe_living_0".equals(tag)) {
            return new LivetabItemSubscribeLivingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for livetab_item_subscribe_living is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVETABITEMSUBSCRIBERECOMMEND: {
          if ("layout/livetab_item_subscribe_recommend_0".equals(tag)) {
            return new LivetabItemSubscribeRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for livetab_item_subscribe_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVETABITEMVIDEO: {
          if ("layout/livetab_item_video_0".equals(tag)) {
            return new LivetabItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for livetab_item_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVETABLISTATTENTION: {
          if ("layout/livetab_list_attention_0".equals(tag)) {
            return new LivetabListAttentionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for livetab_list_attention is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVETABLISTMAIN: {
          if ("layout/livetab_list_main_0".equals(tag)) {
            return new LivetabListMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for livetab_list_main is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVETABLISTMAINWINDOWLIVE: {
          if ("layout/livetab_list_main_window_live_0".equals(tag)) {
            return new LivetabListMainWindowLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for livetab_list_main_window_live is invalid. Received: " + tag);
        }
        // Example of the full path: local number 13 comes only from R.layout.livetab_main, and
        // that layout in turn accepts only "layout/livetab_main_0".
        case  LAYOUT_LIVETABMAIN: {
          if ("layout/livetab_main_0".equals(tag)) {
            return new LivetabMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for livetab_main is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVETABNICKNAMEDIALOG: {
          if ("layout/livetab_nickname_dialog_0".equals(tag)) {
            return new LivetabNicknameDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for livetab_nickname_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVETABPAGESTATE: {
          if ("layout/livetab_page_state_0".equals(tag)) {
            return new LivetabPageStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for livetab_page_state is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVETABSUBSCRIBELIVINGSTATE: {
          if ("layout/livetab_subscribe_living_state_0".equals(tag)) {
            return new LivetabSubscribeLivingStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for livetab_subscribe_living_state is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVETABSUBSCRIBEVIDEOITEM: {
          if ("layout/livetab_subscribe_video_item_0".equals(tag)) {
            return new LivetabSubscribeVideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for livetab_subscribe_video_item is invalid. Received: " + tag);
        }
        // This is the last of the 18 cases. Adding a layout needs four entries: a new constant, a
        // put in INTERNAL_LAYOUT_ID_LOOKUP, a case here and an entry in InnerLayoutIdLookup.
        // Otherwise the layout gets null from getDataBinder or 0 from getLayoutId.
        case  LAYOUT_LIVETABSUBSCRIBEVIEWITEM: {
          if ("layout/livetab_subscribe_view_item_0".equals(tag)) {
            return new LivetabSubscribeViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for livetab_subscribe_view_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from the table, because every case of the switch above either
    // returns or throws.
    return null;
  }

  /**
   * Variant that receives an array of root views. A null or empty array returns null. For a known
   * layout, only the first view's tag is checked for null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for any layout in the table this method returns null once the
      // tag check passes.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverses the table used by getDataBinder: "layout/livetab_main_0" maps to
   * R.layout.livetab_main. A null or unrecognized tag gives 0, the same value the layout table
   * uses for absent.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing. HashMap.get returns null for a missing key, and unboxing
    // null would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a property id into its name: 3 gives "name" and 0 gives "_all". Negative ids and ids
   * above 30 return null, because SparseArray.get gives null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The capacity of 7 equals the number of add calls. A new list, holding new mapper instances, is
   * built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.browser.video.common.DataBinderMapperImpl());
    result.add(new com.heytap.live.DataBinderMapperImpl());
    result.add(new com.heytap.live.plugin.youthmode.DataBinderMapperImpl());
    result.add(new com.heytap.livecommon.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.network_observer.DataBinderMapperImpl());
    result.add(new com.yy.mobile.framework.DataBinderMapperImpl());
    return result;
  }

  /**
   * The Java language initializes a nested holder class, and so fills sKeys, only when code first
   * touches it. Here that is the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Holds 31 entries, ids 0 through 30 with no gaps, within an initial capacity of 32.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "replayBean");
      sKeys.put(2, "isLiving");
      sKeys.put(3, "name");
      sKeys.put(4, "callback");
      sKeys.put(5, "state");
      sKeys.put(6, "position");
      sKeys.put(7, "fans");
      sKeys.put(8, "info");
      sKeys.put(9, "errorCodeNum");
      sKeys.put(10, "activity");
      sKeys.put(11, "visibility");
      sKeys.put(12, "isLast");
      sKeys.put(13, "clientPushModel");
      sKeys.put(14, "errorCode");
      sKeys.put(15, "isVisible");
      sKeys.put(16, "uiStatus");
      sKeys.put(17, "pageId");
      sKeys.put(18, "url");
      sKeys.put(19, "mode");
      sKeys.put(20, "isFirst");
      sKeys.put(21, "metaData");
      sKeys.put(22, "size");
      sKeys.put(23, "sizeByte");
      sKeys.put(24, "avatarUrl");
      sKeys.put(25, "tipsData");
      sKeys.put(26, "anchorName");
      sKeys.put(27, "coverUrl");
      sKeys.put(28, "operationLabelUrl");
      sKeys.put(29, "isFromChannel");
      sKeys.put(30, "context");
    }
  }

  /**
   * Uses the same lazy holder pattern for the tag-to-layout table. Its 18 keys are exactly the
   * tags that getDataBinder's switch accepts, so getLayoutId and getDataBinder agree on every
   * layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      sKeys.put("layout/livetab_banner_item_0", com.heytap.yolilivetab.R.layout.livetab_banner_item);
      sKeys.put("layout/livetab_banner_view_item_0", com.heytap.yolilivetab.R.layout.livetab_banner_view_item);
      sKeys.put("layout/livetab_item_follow_empty_0", com.heytap.yolilivetab.R.layout.livetab_item_follow_empty);
      sKeys.put("layout/livetab_item_follow_living_0", com.heytap.yolilivetab.R.layout.livetab_item_follow_living);
      sKeys.put("layout/livetab_item_follow_recommend_0", com.heytap.yolilivetab.R.layout.livetab_item_follow_recommend);
      sKeys.put("layout/livetab_item_no_more_data_0", com.heytap.yolilivetab.R.layout.livetab_item_no_more_data);
      sKeys.put("layout/livetab_item_subscribe_living_0", com.heytap.yolilivetab.R.layout.livetab_item_subscribe_living);
      sKeys.put("layout/livetab_item_subscribe_recommend_0", com.heytap.yolilivetab.R.layout.livetab_item_subscribe_recommend);
      sKeys.put("layout/livetab_item_video_0", com.heytap.yolilivetab.R.layout.livetab_item_video);
      sKeys.put("layout/livetab_list_attention_0", com.heytap.yolilivetab.R.layout.livetab_list_attention);
      sKeys.put("layout/livetab_list_main_0", com.heytap.yolilivetab.R.layout.livetab_list_main);
      sKeys.put("layout/livetab_list_main_window_live_0", com.heytap.yolilivetab.R.layout.livetab_list_main_window_live);
      sKeys.put("layout/livetab_main_0", com.heytap.yolilivetab.R.layout.livetab_main);
      sKeys.put("layout/livetab_nickname_dialog_0", com.heytap.yolilivetab.R.layout.livetab_nickname_dialog);
      sKeys.put("layout/livetab_page_state_0", com.heytap.yolilivetab.R.layout.livetab_page_state);
      sKeys.put("layout/livetab_subscribe_living_state_0", com.heytap.yolilivetab.R.layout.livetab_subscribe_living_state);
      sKeys.put("layout/livetab_subscribe_video_item_0", com.heytap.yolilivetab.R.layout.livetab_subscribe_video_item);
      sKeys.put("layout/livetab_subscribe_view_item_0", com.heytap.yolilivetab.R.layout.livetab_subscribe_view_item);
    }
  }
}
