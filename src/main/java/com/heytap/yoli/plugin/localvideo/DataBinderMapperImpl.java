/*
 * Maps layout resource ids to generated binding classes for this module's fourteen data-bound
 * layouts, in the form androidx data binding expects from a DataBinderMapper. getDataBinder first
 * turns an R.layout id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks
 * that the root view's tag names that same layout before it builds the matching binding
 * implementation, and it returns null for layouts the table lacks. getLayoutId goes the other way,
 * from a tag string to a layout id, through LayoutKeys, and convertBrIdToString turns a numeric
 * binding id into a property name through BindingKeys. collectDependencies returns four mappers
 * from other modules, so their layouts can be resolved alongside these.
 */
package com.heytap.yoli.plugin.localvideo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.localvideo.databinding.LocalVideoActivityHeaderBindingImpl;
import com.heytap.yoli.plugin.localvideo.databinding.LocalVideoActivityLocalVideosListBindingImpl;
import com.heytap.yoli.plugin.localvideo.databinding.LocalVideoActivityLocalvideoDetailBindingImpl;
import com.heytap.yoli.plugin.localvideo.databinding.LocalVideoDialogLocalVideoInfoBindingImpl;
import com.heytap.yoli.plugin.localvideo.databinding.LocalVideoErrorDisplayViewBindingImpl;
import com.heytap.yoli.plugin.localvideo.databinding.LocalVideoFragmentLocalVideoBindingImpl;
import com.heytap.yoli.plugin.localvideo.databinding.LocalVideoFragmentLocalVideoDetailBindingImpl;
import com.heytap.yoli.plugin.localvideo.databinding.LocalVideoHeaderBindingImpl;
import com.heytap.yoli.plugin.localvideo.databinding.LocalVideoItemLocalVideoBigContentBindingImpl;
import com.heytap.yoli.plugin.localvideo.databinding.LocalVideoItemLocalVideoContentBindingImpl;
import com.heytap.yoli.plugin.localvideo.databinding.LocalVideoItemLocalVideoTitleBindingImpl;
import com.heytap.yoli.plugin.localvideo.databinding.LocalVideoItemLocalVideoTypeBindingImpl;
import com.heytap.yoli.plugin.localvideo.databinding.LocalVideoLocalPlayDetailItemBindingImpl;
import com.heytap.yoli.plugin.localvideo.databinding.LocalVideoPopupwindowVideoTypeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stateless apart from the static lookup tables, which are filled during class initialization and
 * only read afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers run from 1 to 14 with no gaps, and none is 0. A SparseIntArray lookup
   * returns 0 for an absent key, so 0 must stay free to mean "not one of ours".
   */
  private static final int LAYOUT_LOCALVIDEOACTIVITYHEADER = 1;

  private static final int LAYOUT_LOCALVIDEOACTIVITYLOCALVIDEOSLIST = 2;

  private static final int LAYOUT_LOCALVIDEOACTIVITYLOCALVIDEODETAIL = 3;

  private static final int LAYOUT_LOCALVIDEODIALOGLOCALVIDEOINFO = 4;

  private static final int LAYOUT_LOCALVIDEOERRORDISPLAYVIEW = 5;

  private static final int LAYOUT_LOCALVIDEOFRAGMENTLOCALVIDEO = 6;

  private static final int LAYOUT_LOCALVIDEOFRAGMENTLOCALVIDEODETAIL = 7;

  private static final int LAYOUT_LOCALVIDEOHEADER = 8;

  private static final int LAYOUT_LOCALVIDEOITEMLOCALVIDEOBIGCONTENT = 9;

  private static final int LAYOUT_LOCALVIDEOITEMLOCALVIDEOCONTENT = 10;

  private static final int LAYOUT_LOCALVIDEOITEMLOCALVIDEOTITLE = 11;

  private static final int LAYOUT_LOCALVIDEOITEMLOCALVIDEOTYPE = 12;

  private static final int LAYOUT_LOCALVIDEOLOCALPLAYDETAILITEM = 13;

  private static final int LAYOUT_LOCALVIDEOPOPUPWINDOWVIDEOTYPE = 14;

  /**
   * The key is a resource id from R.layout and the value is one of the LAYOUT_ constants above.
   * The capacity of 14 matches the fourteen entries added below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Each layout added here also needs a LAYOUT_ constant, a case in getDataBinder and a tag
    // entry in LayoutKeys. If any of these is missing, the layout either falls through to null or
    // is never looked up.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_video_activity_header, LAYOUT_LOCALVIDEOACTIVITYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_video_activity_local_videos_list, LAYOUT_LOCALVIDEOACTIVITYLOCALVIDEOSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_video_activity_localvideo_detail, LAYOUT_LOCALVIDEOACTIVITYLOCALVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_video_dialog_local_video_info, LAYOUT_LOCALVIDEODIALOGLOCALVIDEOINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_video_error_display_view, LAYOUT_LOCALVIDEOERRORDISPLAYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_video_fragment_local_video, LAYOUT_LOCALVIDEOFRAGMENTLOCALVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_video_fragment_local_video_detail, LAYOUT_LOCALVIDEOFRAGMENTLOCALVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_video_header, LAYOUT_LOCALVIDEOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_video_item_local_video_big_content, LAYOUT_LOCALVIDEOITEMLOCALVIDEOBIGCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_video_item_local_video_content, LAYOUT_LOCALVIDEOITEMLOCALVIDEOCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_video_item_local_video_title, LAYOUT_LOCALVIDEOITEMLOCALVIDEOTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_video_item_local_video_type, LAYOUT_LOCALVIDEOITEMLOCALVIDEOTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_video_local_play_detail_item, LAYOUT_LOCALVIDEOLOCALPLAYDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_video_popupwindow_video_type, LAYOUT_LOCALVIDEOPOPUPWINDOWVIDEOTYPE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layoutId that was not put in the lookup comes back as 0, including ids that belong to
    // the dependency mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts this mapper does not know end with null, and no tag is read for them.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding class, so it fails
      // hard instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LOCALVIDEOACTIVITYHEADER: {
          // The tag must be exactly "layout/<layout name>_0". For example, layoutId
          // R.layout.local_video_activity_header gives local id 1, and a root tagged
          // "layout/local_video_activity_header_0" produces a LocalVideoActivityHeaderBindingImpl.
          if("layout/local_video_activity_header_0".equals(tag)) {
            return new LocalVideoActivityHeaderBindingImpl(component, view);
          }
          // Any other tag on a known layout, such as "layout/local_video_activity_header_1", lands
          // here, and the message includes the tag it received.
          throw new IllegalArgumentException("The tag for local_video_activity_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALVIDEOACTIVITYLOCALVIDEOSLIST: {
          if("layout/local_video_activity_local_videos_list_0".equals(tag)) {
            return new LocalVideoActivityLocalVideosListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_video_activity_local_videos_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALVIDEOACTIVITYLOCALVIDEODETAIL: {
          if("layout/local_video_activity_localvideo_detail_0".equals(tag)) {
            return new LocalVideoActivityLocalvideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_video_activity_localvideo_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALVIDEODIALOGLOCALVIDEOINFO: {
          if("layout/local_video_dialog_local_video_info_0".equals(tag)) {
            return new LocalVideoDialogLocalVideoInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_video_dialog_local_video_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALVIDEOERRORDISPLAYVIEW: {
          if("layout/local_video_error_display_view_0".equals(tag)) {
            return new LocalVideoErrorDisplayViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_video_error_display_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALVIDEOFRAGMENTLOCALVIDEO: {
          if("layout/local_video_fragment_local_video_0".equals(tag)) {
            return new LocalVideoFragmentLocalVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_video_fragment_local_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALVIDEOFRAGMENTLOCALVIDEODETAIL: {
          if("layout/local_video_fragment_local_video_detail_0".equals(tag)) {
            return new LocalVideoFragmentLocalVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_video_fragment_local_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALVIDEOHEADER: {
          if("layout/local_video_header_0".equals(tag)) {
            return new LocalVideoHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_video_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALVIDEOITEMLOCALVIDEOBIGCONTENT: {
          if("layout/local_video_item_local_video_big_content_0".equals(tag)) {
            return new LocalVideoItemLocalVideoBigContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_video_item_local_video_big_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALVIDEOITEMLOCALVIDEOCONTENT: {
          if("layout/local_video_item_local_video_content_0".equals(tag)) {
            return new LocalVideoItemLocalVideoContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_video_item_local_video_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALVIDEOITEMLOCALVIDEOTITLE: {
          if("layout/local_video_item_local_video_title_0".equals(tag)) {
            return new LocalVideoItemLocalVideoTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_video_item_local_video_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALVIDEOITEMLOCALVIDEOTYPE: {
          if("layout/local_video_item_local_video_type_0".equals(tag)) {
            return new LocalVideoItemLocalVideoTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_video_item_local_video_type is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALVIDEOLOCALPLAYDETAILITEM: {
          if("layout/local_video_local_play_detail_item_0".equals(tag)) {
            return new LocalVideoLocalPlayDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_video_local_play_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALVIDEOPOPUPWINDOWVIDEOTYPE: {
          if("layout/local_video_popupwindow_video_type_0".equals(tag)) {
            return new LocalVideoPopupwindowVideoTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_video_popupwindow_video_type is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every case
    // above either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. The other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases. A known layout whose first view has a tag therefore falls
      // through to the null below, and a known layout with an untagged first view still throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 and no map lookup is done. Callers get 0 for both a null tag and an
    // unknown tag.
    if (tag == null) {
      return 0;
    }
    // The first access here loads the LayoutKeys class and fills its map. For example,
    // "layout/local_video_header_0" gives R.layout.local_video_header.
    Integer tmpVal = LayoutKeys.sKeys.get(tag);
    // The null check comes before unboxing, so a missing key returns 0 instead of throwing a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key. For example, 28 gives "state", while 29 or
    // any negative id gives null.
    String tmpVal = BindingKeys.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list, so callers can change it without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below. The androidx base-adapters mapper is
    // listed first, followed by three mappers from other modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.browser.video.common.DataBinderMapperImpl());
    result.add(new com.heytap.playerwrapper.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.network_observer.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so the tag map is built only when getLayoutId first touches sKeys, not
   * when DataBinderMapperImpl itself loads.
   */
  private static class LayoutKeys {
    /**
     * Keyed by the exact tag strings that getDataBinder compares against. Changing a tag in one
     * place without the other breaks either inflation or getLayoutId.
     */
    private static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      // Each value is the R.layout id whose name appears in the tag key, without the "layout/"
      // prefix and the "_0" suffix.
      sKeys.put("layout/local_video_activity_header_0", R.layout.local_video_activity_header);
      sKeys.put("layout/local_video_activity_local_videos_list_0", R.layout.local_video_activity_local_videos_list);
      sKeys.put("layout/local_video_activity_localvideo_detail_0", R.layout.local_video_activity_localvideo_detail);
      sKeys.put("layout/local_video_dialog_local_video_info_0", R.layout.local_video_dialog_local_video_info);
      sKeys.put("layout/local_video_error_display_view_0", R.layout.local_video_error_display_view);
      sKeys.put("layout/local_video_fragment_local_video_0", R.layout.local_video_fragment_local_video);
      sKeys.put("layout/local_video_fragment_local_video_detail_0", R.layout.local_video_fragment_local_video_detail);
      sKeys.put("layout/local_video_header_0", R.layout.local_video_header);
      sKeys.put("layout/local_video_item_local_video_big_content_0", R.layout.local_video_item_local_video_big_content);
      sKeys.put("layout/local_video_item_local_video_content_0", R.layout.local_video_item_local_video_content);
      sKeys.put("layout/local_video_item_local_video_title_0", R.layout.local_video_item_local_video_title);
      sKeys.put("layout/local_video_item_local_video_type_0", R.layout.local_video_item_local_video_type);
      sKeys.put("layout/local_video_local_play_detail_item_0", R.layout.local_video_local_play_detail_item);
      sKeys.put("layout/local_video_popupwindow_video_type_0", R.layout.local_video_popupwindow_video_type);
    }
  }
  /**
   * A holder class that maps binding ids to property names. It is built when convertBrIdToString
   * first reads it.
   */
  private static class BindingKeys {
    /**
     * Room is reserved for 30 entries, and ids 0 through 28 fill 29 of them.
     */
    private static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      // Id 0 is "_all", the name androidx data binding uses for a change to every property at
      // once.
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
      sKeys.put(18, "typeLabelSelect");
      sKeys.put(19, "titleId");
      sKeys.put(20, "timeLabelSelect");
      sKeys.put(21, "title");
      sKeys.put(22, "titleResId");
      sKeys.put(23, "timeLabels");
      sKeys.put(24, "pathLabels");
      sKeys.put(25, "bitmapWidth");
      sKeys.put(26, "bitmapHeight");
      sKeys.put(27, "isShowBackIcon");
      sKeys.put(28, "state");
    }
  }
}
