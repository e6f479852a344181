/*
 * Maps this module's data-bound layouts to their binding classes for the Android data binding
 * library, and translates between layout tags, layout resource ids and binding-variable ids. A
 * layout resource id enters getDataBinder and is turned into a small local index through
 * INTERNAL_LAYOUT_ID_LOOKUP. The switch on that index checks the root view's tag before building
 * the matching binding class. getLayoutId runs the other way, from a tag string to a resource id,
 * using LayoutKeys, whose keys are the same strings the switch compares against;
 * convertBrIdToString reads BrIdKeys, and collectDependencies supplies the mappers of other
 * modules. All tables are static and filled once in static initializers, and no method writes to
 * them afterwards.
 */
package com.heytap.yoli.plugin.maintab;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.maintab.databinding.MainTabFragmentHomePageBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabHeaderAnnounceInfoBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabIconGroupItemBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabIconItemBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabListAdvertStatusBarBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabLiveRoomItemBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabLiveVideoGroupItemBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabLiveVideoItemBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabLongVideoPosterGroupItemBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabLongVideoPosterItemBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabLongVideoRelationBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabMaintabTitleBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabOperationHorizontalSwipeBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabOperationHorizontalSwipeItemBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabRefreshLayoutBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabSkyFallAdItemBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabSlideTopicItemBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabSlideTopicStyleItemBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabSmallVideoBigWithvideoItemBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabSmallVideoListAdItemBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabSmallVideoListItemBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabSmallVideoPosterGroupItemBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabSmallVideoWithvideoItemBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabSowingBannerListItemBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabVideoListAdBigImageItemBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabVideoListAdPlayItemBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabVideoListAdVideoItemBindingImpl;
import com.heytap.yoli.plugin.maintab.databinding.MainTabVideoListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every method reads the static tables or creates new objects, so
 * separate instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices run from 1 to 28 with no gaps, one per layout, and 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, which getDataBinder reads as a layout that is
   * not this module's. Adding a layout means a new index here, a put in the static block below, a
   * case in the switch and a key in LayoutKeys, all kept in step.
   */
  private static final int LAYOUT_MAINTABFRAGMENTHOMEPAGE = 1;

  private static final int LAYOUT_MAINTABHEADERANNOUNCEINFO = 2;

  private static final int LAYOUT_MAINTABICONGROUPITEM = 3;

  private static final int LAYOUT_MAINTABICONITEM = 4;

  private static final int LAYOUT_MAINTABLISTADVERTSTATUSBAR = 5;

  private static final int LAYOUT_MAINTABLIVEROOMITEM = 6;

  private static final int LAYOUT_MAINTABLIVEVIDEOGROUPITEM = 7;

  private static final int LAYOUT_MAINTABLIVEVIDEOITEM = 8;

  private static final int LAYOUT_MAINTABLONGVIDEOPOSTERGROUPITEM = 9;

  private static final int LAYOUT_MAINTABLONGVIDEOPOSTERITEM = 10;

  private static final int LAYOUT_MAINTABLONGVIDEORELATION = 11;

  private static final int LAYOUT_MAINTABMAINTABTITLE = 12;

  private static final int LAYOUT_MAINTABOPERATIONHORIZONTALSWIPE = 13;

  private static final int LAYOUT_MAINTABOPERATIONHORIZONTALSWIPEITEM = 14;

  private static final int LAYOUT_MAINTABREFRESHLAYOUT = 15;

  private static final int LAYOUT_MAINTABSKYFALLADITEM = 16;

  private static final int LAYOUT_MAINTABSLIDETOPICITEM = 17;

  private static final int LAYOUT_MAINTABSLIDETOPICSTYLEITEM = 18;

  private static final int LAYOUT_MAINTABSMALLVIDEOBIGWITHVIDEOITEM = 19;

  private static final int LAYOUT_MAINTABSMALLVIDEOLISTADITEM = 20;

  private static final int LAYOUT_MAINTABSMALLVIDEOLISTITEM = 21;

  private static final int LAYOUT_MAINTABSMALLVIDEOPOSTERGROUPITEM = 22;

  private static final int LAYOUT_MAINTABSMALLVIDEOWITHVIDEOITEM = 23;

  private static final int LAYOUT_MAINTABSOWINGBANNERLISTITEM = 24;

  private static final int LAYOUT_MAINTABVIDEOLISTADBIGIMAGEITEM = 25;

  private static final int LAYOUT_MAINTABVIDEOLISTADPLAYITEM = 26;

  private static final int LAYOUT_MAINTABVIDEOLISTADVIDEOITEM = 27;

  private static final int LAYOUT_MAINTABVIDEOLISTITEM = 28;

  /**
   * Translates the resource ids in R.layout, which are large and not contiguous, into the small
   * indices above so the switch can branch on them; sized for the 28 entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Each put pairs one resource id with one index. If two layouts shared an index, one of them
    // would be routed into the other's case, where its tag fails the equals check and an
    // IllegalArgumentException is thrown.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_fragment_home_page, LAYOUT_MAINTABFRAGMENTHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_header_announce_info, LAYOUT_MAINTABHEADERANNOUNCEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_icon_group_item, LAYOUT_MAINTABICONGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_icon_item, LAYOUT_MAINTABICONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_list_advert_status_bar, LAYOUT_MAINTABLISTADVERTSTATUSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_live_room_item, LAYOUT_MAINTABLIVEROOMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_live_video_group_item, LAYOUT_MAINTABLIVEVIDEOGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_live_video_item, LAYOUT_MAINTABLIVEVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_long_video_poster_group_item, LAYOUT_MAINTABLONGVIDEOPOSTERGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_long_video_poster_item, LAYOUT_MAINTABLONGVIDEOPOSTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_long_video_relation, LAYOUT_MAINTABLONGVIDEORELATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_maintab_title, LAYOUT_MAINTABMAINTABTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_operation_horizontal_swipe, LAYOUT_MAINTABOPERATIONHORIZONTALSWIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_operation_horizontal_swipe_item, LAYOUT_MAINTABOPERATIONHORIZONTALSWIPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_refresh_layout, LAYOUT_MAINTABREFRESHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_sky_fall_ad_item, LAYOUT_MAINTABSKYFALLADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_slide_topic_item, LAYOUT_MAINTABSLIDETOPICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_slide_topic_style_item, LAYOUT_MAINTABSLIDETOPICSTYLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_small_video_big_withvideo_item, LAYOUT_MAINTABSMALLVIDEOBIGWITHVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_small_video_list_ad_item, LAYOUT_MAINTABSMALLVIDEOLISTADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_small_video_list_item, LAYOUT_MAINTABSMALLVIDEOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_small_video_poster_group_item, LAYOUT_MAINTABSMALLVIDEOPOSTERGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_small_video_withvideo_item, LAYOUT_MAINTABSMALLVIDEOWITHVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_sowing_banner_list_item, LAYOUT_MAINTABSOWINGBANNERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_video_list_ad_big_image_item, LAYOUT_MAINTABVIDEOLISTADBIGIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_video_list_ad_play_item, LAYOUT_MAINTABVIDEOLISTADPLAYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_video_list_ad_video_item, LAYOUT_MAINTABVIDEOLISTADVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_video_list_item, LAYOUT_MAINTABVIDEOLISTITEM);
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. For example,
   * R.layout.main_tab_icon_item looks up to 4, the switch takes the LAYOUT_MAINTABICONITEM case,
   * the tag "layout/main_tab_icon_item_0" matches, and a new MainTabIconItemBindingImpl wrapping
   * the view is returned. A layout id never put into the lookup gives 0 and the method returns
   * null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module, or any id that is not a layout here, falls straight through
    // to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong to this module; a null view would
      // throw NullPointerException at this call.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag is a hard error, not a miss, so this throws
      // instead of returning null and letting another mapper try.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: compare the expected literal to the tag with equals, build
      // the binding on a match, otherwise throw IllegalArgumentException naming the layout and the
      // tag received. Calling equals on the literal means a tag that is not a String simply fails
      // to match instead of causing a cast error.
      switch(localizedLayoutId) {
        case  LAYOUT_MAINTABFRAGMENTHOMEPAGE: {
          // The tag literal is the same string LayoutKeys uses as the key for this layout, so
          // changing one without the other breaks either this check or getLayoutId.
          if ("layout/main_tab_fragment_home_page_0".equals(tag)) {
            return new MainTabFragmentHomePageBindingImpl(component, view);
          }
          // The layout name in the message is the tag literal without its "layout/" prefix and
          // "_0" suffix.
          throw new IllegalArgumentException("The tag for main_tab_fragment_home_page is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABHEADERANNOUNCEINFO: {
          if ("layout/main_tab_header_announce_info_0".equals(tag)) {
            return new MainTabHeaderAnnounceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_header_announce_info is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABICONGROUPITEM: {
          if ("layout/main_tab_icon_group_item_0".equals(tag)) {
            return new MainTabIconGroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_icon_group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABICONITEM: {
          if ("layout/main_tab_icon_item_0".equals(tag)) {
            return new MainTabIconItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_icon_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABLISTADVERTSTATUSBAR: {
          if ("layout/main_tab_list_advert_status_bar_0".equals(tag)) {
            return new MainTabListAdvertStatusBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_list_advert_status_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABLIVEROOMITEM: {
          if ("layout/main_tab_live_room_item_0".equals(tag)) {
            return new MainTabLiveRoomItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_live_room_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABLIVEVIDEOGROUPITEM: {
          if ("layout/main_tab_live_video_group_item_0".equals(tag)) {
            return new MainTabLiveVideoGroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_live_video_group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABLIVEVIDEOITEM: {
          if ("layout/main_tab_live_video_item_0".equals(tag)) {
            return new MainTabLiveVideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_live_video_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABLONGVIDEOPOSTERGROUPITEM: {
          if ("layout/main_tab_long_video_poster_group_item_0".equals(tag)) {
            return new MainTabLongVideoPosterGroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_long_video_poster_group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABLONGVIDEOPOSTERITEM: {
          if ("layout/main_tab_long_video_poster_item_0".equals(tag)) {
            return new MainTabLongVideoPosterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_long_video_poster_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABLONGVIDEORELATION: {
          if ("layout/main_tab_long_video_relation_0".equals(tag)) {
            return new MainTabLongVideoRelationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_long_video_relation is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABMAINTABTITLE: {
          if ("layout/main_tab_maintab_title_0".equals(tag)) {
            return new MainTabMaintabTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_maintab_title is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABOPERATIONHORIZONTALSWIPE: {
          if ("layout/main_tab_operation_horizontal_swipe_0".equals(tag)) {
            return new MainTabOperationHorizontalSwipeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_operation_horizontal_swipe is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABOPERATIONHORIZONTALSWIPEITEM: {
          if ("layout/main_tab_operation_horizontal_swipe_item_0".equals(tag)) {
            return new MainTabOperationHorizontalSwipeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_operation_horizontal_swipe_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABREFRESHLAYOUT: {
          if ("layout/main_tab_refresh_layout_0".equals(tag)) {
            return new MainTabRefreshLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_refresh_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABSKYFALLADITEM: {
          if ("layout/main_tab_sky_fall_ad_item_0".equals(tag)) {
            return new MainTabSkyFallAdItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_sky_fall_ad_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABSLIDETOPICITEM: {
          if ("layout/main_tab_slide_topic_item_0".equals(tag)) {
            return new MainTabSlideTopicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_slide_topic_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABSLIDETOPICSTYLEITEM: {
          if ("layout/main_tab_slide_topic_style_item_0".equals(tag)) {
            return new MainTabSlideTopicStyleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_slide_topic_style_item is invalid. Received: " + tag);
        }
        // Resource name and class name differ only in case and underscores; the word "withvideo"
        // stays joined in both, so the class is MainTabSmallVideoBigWithvideoItemBindingImpl.
        case  LAYOUT_MAINTABSMALLVIDEOBIGWITHVIDEOITEM: {
          if ("layout/main_tab_small_video_big_withvideo_item_0".equals(tag)) {
            return new MainTabSmallVideoBigWithvideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_small_video_big_withvideo_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABSMALLVIDEOLISTADITEM: {
          if ("layout/main_tab_small_video_list_ad_item_0".equals(tag)) {
            return new MainTabSmallVideoListAdItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_small_video_list_ad_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABSMALLVIDEOLISTITEM: {
          if ("layout/main_tab_small_video_list_item_0".equals(tag)) {
            return new MainTabSmallVideoListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_small_video_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABSMALLVIDEOPOSTERGROUPITEM: {
          if ("layout/main_tab_small_video_poster_group_item_0".equals(tag)) {
            return new MainTabSmallVideoPosterGroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_small_video_poster_group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABSMALLVIDEOWITHVIDEOITEM: {
          if ("layout/main_tab_small_video_withvideo_item_0".equals(tag)) {
            return new MainTabSmallVideoWithvideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_small_video_withvideo_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABSOWINGBANNERLISTITEM: {
          if ("layout/main_tab_sowing_banner_list_item_0".equals(tag)) {
            return new MainTabSowingBannerListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_sowing_banner_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABVIDEOLISTADBIGIMAGEITEM: {
          if ("layout/main_tab_video_list_ad_big_image_item_0".equals(tag)) {
            return new MainTabVideoListAdBigImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_video_list_ad_big_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABVIDEOLISTADPLAYITEM: {
          if ("layout/main_tab_video_list_ad_play_item_0".equals(tag)) {
            return new MainTabVideoListAdPlayItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_video_list_ad_play_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABVIDEOLISTADVIDEOITEM: {
          if ("layout/main_tab_video_list_ad_video_item_0".equals(tag)) {
            return new MainTabVideoListAdVideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_video_list_ad_video_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABVIDEOLISTITEM: {
          if ("layout/main_tab_video_list_item_0".equals(tag)) {
            return new MainTabVideoListItemBindingImpl(component, view);
          }
          // Last of the 28 cases; indices 1 through 28 each have a case that either returns a
          // binding or throws.
          throw new IllegalArgumentException("The tag for main_tab_video_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, since every index that the lookup can return has a case
    // that returns or throws.
    return null;
  }

  /**
   * Variant for a layout whose root is several views; a null or empty array returns null before
   * any lookup is done.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and an untagged first view of a known layout throws
      // just as the single-view method does.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout in this module has a case here, so a known layout whose first view is tagged
      // also ends at the return null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a tag such as "layout/main_tab_video_list_item_0" to R.layout.main_tab_video_list_item,
   * the reverse of the tag check in getDataBinder. A null tag and an unknown tag both give 0, the
   * same value INTERNAL_LAYOUT_ID_LOOKUP gives for a miss.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first call here loads LayoutKeys and runs its static block, so that map is built on
    // first use rather than when this class is loaded.
    Integer tmpVal = LayoutKeys.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, which is why a missing key is
    // turned into 0 before the value is unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name: 20 gives "viewModel", 0 gives "_all".
   * SparseArray.get returns null for any id without an entry, and that null is passed back to the
   * caller unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdKeys.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call holding a fresh mapper for each of the fifteen dependency
   * modules, matching the initial capacity. Layouts and variables of those modules are resolved by
   * their own mappers, not by the tables in this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    // The first entry is the base-adapters mapper shipped with the data binding library itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.heytap.browser.video.common.DataBinderMapperImpl());
    result.add(new com.heytap.live.DataBinderMapperImpl());
    result.add(new com.heytap.live.plugin.youthmode.DataBinderMapperImpl());
    result.add(new com.heytap.livecommon.DataBinderMapperImpl());
    result.add(new com.heytap.longvideo.common.DataBinderMapperImpl());
    result.add(new com.heytap.longvideo.core.DataBinderMapperImpl());
    result.add(new com.heytap.playerwrapper.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.maintab.ui.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.network_observer.DataBinderMapperImpl());
    result.add(new com.heytap.yolilivetab.DataBinderMapperImpl());
    result.add(new com.yy.mobile.framework.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    // This is the fifteenth add; adding or removing a dependency module changes this list and, for
    // an exact fit, the capacity passed above.
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the map in a nested class delays building it until getLayoutId first touches it, and
   * Java class initialization runs the static block once, under a lock, before any thread can read
   * the map.
   */
  private static class LayoutKeys {
    /**
     * Keys must equal, character for character, the tag literals in getDataBinder's switch; values
     * are the same R.layout ids that INTERNAL_LAYOUT_ID_LOOKUP uses as keys. Sized for the 28
     * entries below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Each key has the form "layout/" followed by the layout's resource name and "_0".
      sKeys.put("layout/main_tab_fragment_home_page_0", R.layout.main_tab_fragment_home_page);
      sKeys.put("layout/main_tab_header_announce_info_0", R.layout.main_tab_header_announce_info);
      sKeys.put("layout/main_tab_icon_group_item_0", R.layout.main_tab_icon_group_item);
      sKeys.put("layout/main_tab_icon_item_0", R.layout.main_tab_icon_item);
      sKeys.put("layout/main_tab_list_advert_status_bar_0", R.layout.main_tab_list_advert_status_bar);
      sKeys.put("layout/main_tab_live_room_item_0", R.layout.main_tab_live_room_item);
      sKeys.put("layout/main_tab_live_video_group_item_0", R.layout.main_tab_live_video_group_item);
      sKeys.put("layout/main_tab_live_video_item_0", R.layout.main_tab_live_video_item);
      sKeys.put("layout/main_tab_long_video_poster_group_item_0", R.layout.main_tab_long_video_poster_group_item);
      sKeys.put("layout/main_tab_long_video_poster_item_0", R.layout.main_tab_long_video_poster_item);
      sKeys.put("layout/main_tab_long_video_relation_0", R.layout.main_tab_long_video_relation);
      sKeys.put("layout/main_tab_maintab_title_0", R.layout.main_tab_maintab_title);
      sKeys.put("layout/main_tab_operation_horizontal_swipe_0", R.layout.main_tab_operation_horizontal_swipe);
      sKeys.put("layout/main_tab_operation_horizontal_swipe_item_0", R.layout.main_tab_operation_horizontal_swipe_item);
      sKeys.put("layout/main_tab_refresh_layout_0", R.layout.main_tab_refresh_layout);
      sKeys.put("layout/main_tab_sky_fall_ad_item_0", R.layout.main_tab_sky_fall_ad_item);
      sKeys.put("layout/main_tab_slide_topic_item_0", R.layout.main_tab_slide_topic_item);
      sKeys.put("layout/main_tab_slide_topic_style_item_0", R.layout.main_tab_slide_topic_style_item);
      sKeys.put("layout/main_tab_small_video_big_withvideo_item_0", R.layout.main_tab_small_video_big_withvideo_item);
      sKeys.put("layout/main_tab_small_video_list_ad_item_0", R.layout.main_tab_small_video_list_ad_item);
      sKeys.put("layout/main_tab_small_video_list_item_0", R.layout.main_tab_small_video_list_item);
      sKeys.put("layout/main_tab_small_video_poster_group_item_0", R.layout.main_tab_small_video_poster_group_item);
      sKeys.put("layout/main_tab_small_video_withvideo_item_0", R.layout.main_tab_small_video_withvideo_item);
      sKeys.put("layout/main_tab_sowing_banner_list_item_0", R.layout.main_tab_sowing_banner_list_item);
      sKeys.put("layout/main_tab_video_list_ad_big_image_item_0", R.layout.main_tab_video_list_ad_big_image_item);
      sKeys.put("layout/main_tab_video_list_ad_play_item_0", R.layout.main_tab_video_list_ad_play_item);
      sKeys.put("layout/main_tab_video_list_ad_video_item_0", R.layout.main_tab_video_list_ad_video_item);
      sKeys.put("layout/main_tab_video_list_item_0", R.layout.main_tab_video_list_item);
    }
  }

  /**
   * Names for binding-variable ids 0 through 54, read only by convertBrIdToString; like
   * LayoutKeys, the table is filled the first time the nested class is touched.
   */
  private static class BrIdKeys {
    static final SparseArray<String> sKeys = new SparseArray<String>(56);

    static {
      // Id 0 maps to "_all", the name the data binding library's BR class gives the id that stands
      // for all properties of an object.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "isLiving");
      sKeys.put(3, "avatarUrl");
      sKeys.put(4, "tipsData");
      sKeys.put(5, "anchorName");
      sKeys.put(6, "fans");
      sKeys.put(7, "coverUrl");
      sKeys.put(8, "operationLabelUrl");
      sKeys.put(9, "isFromChannel");
      sKeys.put(10, "name");
      sKeys.put(11, "context");
      sKeys.put(12, "position");
      sKeys.put(13, "state");
      sKeys.put(14, "info");
      sKeys.put(15, "replayBean");
      sKeys.put(16, "callback");
      sKeys.put(17, "groupName");
      sKeys.put(18, "adapter");
      sKeys.put(19, "groupPosition");
      sKeys.put(20, "viewModel");
      sKeys.put(21, "spanSizeLookup");
      sKeys.put(22, "childObservableList");
      sKeys.put(23, "model");
      sKeys.put(24, "errorCodeNum");
      sKeys.put(25, "visibility");
      sKeys.put(26, "isLast");
      sKeys.put(27, "clientPushModel");
      sKeys.put(28, "errorCode");
      sKeys.put(29, "isVisible");
      sKeys.put(30, "uiStatus");
      sKeys.put(31, "pageId");
      sKeys.put(32, "url");
      sKeys.put(33, "mode");
      sKeys.put(34, "isFirst");
      sKeys.put(35, "metaData");
      sKeys.put(36, "size");
      sKeys.put(37, "sizeByte");
      sKeys.put(38, "isChoose");
      sKeys.put(39, "viewCntTextView");
      sKeys.put(40, "item");
      sKeys.put(41, "colorfulTheme");
      sKeys.put(42, "publisherInfo");
      sKeys.put(43, "iconLeftUrl");
      sKeys.put(44, "posterItem");
      sKeys.put(45, "isImmersion");
      sKeys.put(46, "textColor");
      sKeys.put(47, "annountInfo");
      sKeys.put(48, "isShow");
      sKeys.put(49, "loadingViewType");
      sKeys.put(50, "slideTopicItem");
      sKeys.put(51, "channelDoodle");
      sKeys.put(52, "posterGroup");
      sKeys.put(53, "iconUrl");
      // 54 is the highest id with an entry, so any larger id, or a negative one, has no name and
      // convertBrIdToString returns null for it.
      sKeys.put(54, "relationInfo");
    }
  }
}
