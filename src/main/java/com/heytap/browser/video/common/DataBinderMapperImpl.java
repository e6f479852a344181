/*
 * Connects the data binding runtime to this module's layouts. It turns a layout resource id plus
 * an inflated root view into the matching generated binding class, maps layout tags back to
 * resource ids, and maps binding variable ids to names. A lookup goes through
 * INTERNAL_LAYOUT_ID_LOOKUP, which converts a resource id into a small local index, then through a
 * switch that checks the root view's tag before constructing the binding. LayoutKeys and BrIdKeys
 * are static tables filled once at class load and only read afterwards. collectDependencies names
 * two further mappers for the runtime to consult as well.
 */
package com.heytap.browser.video.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.browser.video.common.databinding.ActivityPatchAdFullscreenBindingImpl;
import com.heytap.browser.video.common.databinding.DetailBackBindingImpl;
import com.heytap.browser.video.common.databinding.DialogPacketOpenBindingImpl;
import com.heytap.browser.video.common.databinding.ItemRelativeVideoInfoBigPicBindingImpl;
import com.heytap.browser.video.common.databinding.ItemRelativeVideoInfoBindingImpl;
import com.heytap.browser.video.common.databinding.MineHeaderBindingImpl;
import com.heytap.browser.video.common.databinding.NetworkTipBindingImpl;
import com.heytap.browser.video.common.databinding.NoNetworkLayoutBindingImpl;
import com.heytap.browser.video.common.databinding.PopupWindowClientPushBindingImpl;
import com.heytap.browser.video.common.databinding.PrivacyContentBindingImpl;
import com.heytap.browser.video.common.databinding.RelativeVideoPlaybackEndBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for an unknown key, which
   * getDataBinder reads as a layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYPATCHADFULLSCREEN = 1;

  private static final int LAYOUT_DETAILBACK = 2;

  private static final int LAYOUT_DIALOGPACKETOPEN = 3;

  private static final int LAYOUT_ITEMNOMOREDATA = 4;

  private static final int LAYOUT_ITEMRELATIVEVIDEOINFO = 5;

  private static final int LAYOUT_ITEMRELATIVEVIDEOINFOBIGPIC = 6;

  private static final int LAYOUT_MINEHEADER = 7;

  private static final int LAYOUT_NETWORKTIP = 8;

  private static final int LAYOUT_NONETWORKLAYOUT = 9;

  private static final int LAYOUT_POPUPWINDOWCLIENTPUSH = 10;

  private static final int LAYOUT_PRIVACYCONTENT = 11;

  private static final int LAYOUT_RELATIVEVIDEOPLAYBACKEND = 12;

  /**
   * Filled once in the static block below, with one entry per layout; these twelve resource ids
   * must stay in step with the switch cases and with the tags in LayoutKeys.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_patch_ad_fullscreen, LAYOUT_ACTIVITYPATCHADFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_back, LAYOUT_DETAILBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_packet_open, LAYOUT_DIALOGPACKETOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_no_more_data, LAYOUT_ITEMNOMOREDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_relative_video_info, LAYOUT_ITEMRELATIVEVIDEOINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_relative_video_info_big_pic, LAYOUT_ITEMRELATIVEVIDEOINFOBIGPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_header, LAYOUT_MINEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_tip, LAYOUT_NETWORKTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_network_layout, LAYOUT_NONETWORKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_client_push, LAYOUT_POPUPWINDOWCLIENTPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_content, LAYOUT_PRIVACYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.relative_video_playback_end, LAYOUT_RELATIVEVIDEOPLAYBACKEND);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layoutId not in the table yields 0 here, and the method then returns null without reading
    // the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root carries no tag cannot be matched to a binding, so this throws
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPATCHADFULLSCREEN: {
          // The tag must equal "layout/<name>_0"; any other tag throws IllegalArgumentException
          // quoting the received value. Each case below follows the same check-then-construct
          // pattern.
          if ("layout/activity_patch_ad_fullscreen_0".equals(tag)) {
            return new ActivityPatchAdFullscreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_patch_ad_fullscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILBACK: {
          if ("layout/detail_back_0".equals(tag)) {
            return new DetailBackBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for detail_back is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPACKETOPEN: {
          if ("layout/dialog_packet_open_0".equals(tag)) {
            return new DialogPacketOpenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_packet_open is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOMOREDATA: {
          if ("layout/item_no_more_data_0".equals(tag)) {
            return new ItemNoMoreDataBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_no_more_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRELATIVEVIDEOINFO: {
          if ("layout/item_relative_video_info_0".equals(tag)) {
            return new ItemRelativeVideoInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_relative_video_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRELATIVEVIDEOINFOBIGPIC: {
          if ("layout/item_relative_video_info_big_pic_0".equals(tag)) {
            return new ItemRelativeVideoInfoBigPicBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_relative_video_info_big_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEHEADER: {
          if ("layout/mine_header_0".equals(tag)) {
            return new MineHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mine_header is invalid. Received: " + tag);
        }
        case  LAYOUT_NETWORKTIP: {
          if ("layout/network_tip_0".equals(tag)) {
            return new NetworkTipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for network_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_NONETWORKLAYOUT: {
          if ("layout/no_network_layout_0".equals(tag)) {
            return new NoNetworkLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for no_network_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWINDOWCLIENTPUSH: {
          if ("layout/popup_window_client_push_0".equals(tag)) {
            return new PopupWindowClientPushBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for popup_window_client_push is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVACYCONTENT: {
          if ("layout/privacy_content_0".equals(tag)) {
            return new PrivacyContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for privacy_content is invalid. Received: " + tag);
        }
        // This is the last case; a layout added to the lookup without a case here would fall out
        // of the switch and return null.
        case  LAYOUT_RELATIVEVIDEOPLAYBACKEND: {
          if ("layout/relative_video_playback_end_0".equals(tag)) {
            return new RelativeVideoPlaybackEndBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for relative_video_playback_end is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // In the multi-root overload, a null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and for a known layout a missing tag throws. In
      // every other case the method returns null, because no case builds a binding from several
      // roots.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutKeys.sKeys.get(tag);
    // Unboxes the stored resource id, so "layout/network_tip_0" gives R.layout.network_tip; 0
    // means not found.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id not in BrIdKeys, since this SparseArray.get call passes no default.
    String tmpVal = BrIdKeys.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list holding fresh mapper instances is built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.network_observer.DataBinderMapperImpl());
    return result;
  }

  private static class BrIdKeys {
    /**
     * Maps binding variable ids 0..17 to their names. Id 0 is "_all", which data binding uses to
     * mean every property.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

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

  private static class LayoutKeys {
    /**
     * The inverse of the root tags checked in getDataBinder: each "layout/<name>_0" string maps to
     * its resource id, so a tag added here also needs a matching switch case.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_patch_ad_fullscreen_0", R.layout.activity_patch_ad_fullscreen);
      sKeys.put("layout/detail_back_0", R.layout.detail_back);
      sKeys.put("layout/dialog_packet_open_0", R.layout.dialog_packet_open);
      sKeys.put("layout/item_no_more_data_0", R.layout.item_no_more_data);
      sKeys.put("layout/item_relative_video_info_0", R.layout.item_relative_video_info);
      sKeys.put("layout/item_relative_video_info_big_pic_0", R.layout.item_relative_video_info_big_pic);
      sKeys.put("layout/mine_header_0", R.layout.mine_header);
      sKeys.put("layout/network_tip_0", R.layout.network_tip);
      sKeys.put("layout/no_network_layout_0", R.layout.no_network_layout);
      sKeys.put("layout/popup_window_client_push_0", R.layout.popup_window_client_push);
      sKeys.put("layout/privacy_content_0", R.layout.privacy_content);
      sKeys.put("layout/relative_video_playback_end_0", R.layout.relative_video_playback_end);
    }
  }
}
