/*
 * Maps Android layout resource ids and root-view tags to the binding class that belongs to each of
 * 36 layouts, and plugs into the data binding library's mapper chain. A caller passes a layout id
 * and an inflated root view to getDataBinder. The resource id is first turned into a small local
 * constant through INTERNAL_LAYOUT_ID_LOOKUP, then the view's tag is checked against the expected
 * tag string before the matching binding is built. getLayoutId runs the other way, from tag string
 * to resource id. collectDependencies hands back the mappers of the other modules so lookups this
 * class cannot answer can be tried there.
 */
package com.heytap.longvideo.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.core.databinding.AarActivityLongvideoHomeBindingImpl;
import com.heytap.longvideo.core.databinding.AarActivitySingleChannelBindingImpl;
import com.heytap.longvideo.core.databinding.AarFragmentLongvideoPageGroupBindingImpl;
import com.heytap.longvideo.core.databinding.AarItemCardHorizontal1nBindingImpl;
import com.heytap.longvideo.core.databinding.AarItemCardHorizontal2nBindingImpl;
import com.heytap.longvideo.core.databinding.AarItemCardVertical3nBindingImpl;
import com.heytap.longvideo.core.databinding.AarItemContainerTopBannerBindingImpl;
import com.heytap.longvideo.core.databinding.AarLayoutChannelPageH5BindingImpl;
import com.heytap.longvideo.core.databinding.AarLayoutVideoChannelBindingImpl;
import com.heytap.longvideo.core.databinding.AarListItemCardChannelEntranceBindingImpl;
import com.heytap.longvideo.core.databinding.AarListItemChannelEnterBindingImpl;
import com.heytap.longvideo.core.databinding.AarListItemContinueWatchingBindingImpl;
import com.heytap.longvideo.core.databinding.AarListItemFlowersBindingImpl;
import com.heytap.longvideo.core.databinding.AarListItemTitleTextBindingImpl;
import com.heytap.longvideo.core.databinding.AarListItemVideoWindowBindingImpl;
import com.heytap.longvideo.core.databinding.AppActivityCategoryBindingImpl;
import com.heytap.longvideo.core.databinding.AppActivityDetailBindingImpl;
import com.heytap.longvideo.core.databinding.AppCategoryItemBindingImpl;
import com.heytap.longvideo.core.databinding.AppCategoryOptionChildBindingImpl;
import com.heytap.longvideo.core.databinding.AppCategoryOptionGroupBindingImpl;
import com.heytap.longvideo.core.databinding.AppListItemCardChannelEntranceBindingImpl;
import com.heytap.longvideo.core.databinding.AppListItemChannelEnterBindingImpl;
import com.heytap.longvideo.core.databinding.AppListItemFlowerBindingImpl;
import com.heytap.longvideo.core.databinding.AppListItemFlowerPopBindingImpl;
import com.heytap.longvideo.core.databinding.AppListItemPositiveBindingImpl;
import com.heytap.longvideo.core.databinding.AppListItemPositiveNumberBindingImpl;
import com.heytap.longvideo.core.databinding.AppListItemSingleFBindingImpl;
import com.heytap.longvideo.core.databinding.AppListItemSingleHBindingImpl;
import com.heytap.longvideo.core.databinding.AppListItemSingleRowBindingImpl;
import com.heytap.longvideo.core.databinding.AppListItemSingleVBindingImpl;
import com.heytap.longvideo.core.databinding.AppListItemTitleTextBindingImpl;
import com.heytap.longvideo.core.databinding.AppListItemTitleTopBindingImpl;
import com.heytap.longvideo.core.databinding.AppListItemVarietyThumbnailBindingImpl;
import com.heytap.longvideo.core.databinding.ArrLayoutSearchBindingImpl;
import com.heytap.longvideo.core.databinding.LongListItemHistoryBindingImpl;
import com.heytap.longvideo.core.databinding.LongListItemHistoryMoreBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout appears in four places that must agree: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a put into
 * InnerLayoutIdLookup. Adding a layout to only some of them makes lookups fail or return null for
 * that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 36 with no gaps. They start at 1 because SparseIntArray.get returns 0
   * for an absent key, and getDataBinder reads 0 as "not one of this module's layouts".
   */
  private static final int LAYOUT_AARACTIVITYLONGVIDEOHOME = 1;

  private static final int LAYOUT_AARACTIVITYSINGLECHANNEL = 2;

  private static final int LAYOUT_AARFRAGMENTLONGVIDEOPAGEGROUP = 3;

  private static final int LAYOUT_AARITEMCARDHORIZONTAL1N = 4;

  private static final int LAYOUT_AARITEMCARDHORIZONTAL2N = 5;

  private static final int LAYOUT_AARITEMCARDVERTICAL3N = 6;

  private static final int LAYOUT_AARITEMCONTAINERTOPBANNER = 7;

  private static final int LAYOUT_AARLAYOUTCHANNELPAGEH5 = 8;

  private static final int LAYOUT_AARLAYOUTVIDEOCHANNEL = 9;

  private static final int LAYOUT_AARLISTITEMCARDCHANNELENTRANCE = 10;

  private static final int LAYOUT_AARLISTITEMCHANNELENTER = 11;

  private static final int LAYOUT_AARLISTITEMCONTINUEWATCHING = 12;

  private static final int LAYOUT_AARLISTITEMFLOWERS = 13;

  private static final int LAYOUT_AARLISTITEMTITLETEXT = 14;

  private static final int LAYOUT_AARLISTITEMVIDEOWINDOW = 15;

  private static final int LAYOUT_APPACTIVITYCATEGORY = 16;

  private static final int LAYOUT_APPACTIVITYDETAIL = 17;

  private static final int LAYOUT_APPCATEGORYITEM = 18;

  private static final int LAYOUT_APPCATEGORYOPTIONCHILD = 19;

  private static final int LAYOUT_APPCATEGORYOPTIONGROUP = 20;

  private static final int LAYOUT_APPLISTITEMCARDCHANNELENTRANCE = 21;

  private static final int LAYOUT_APPLISTITEMCHANNELENTER = 22;

  private static final int LAYOUT_APPLISTITEMFLOWER = 23;

  private static final int LAYOUT_APPLISTITEMFLOWERPOP = 24;

  private static final int LAYOUT_APPLISTITEMPOSITIVE = 25;

  private static final int LAYOUT_APPLISTITEMPOSITIVENUMBER = 26;

  private static final int LAYOUT_APPLISTITEMSINGLEF = 27;

  private static final int LAYOUT_APPLISTITEMSINGLEH = 28;

  private static final int LAYOUT_APPLISTITEMSINGLEROW = 29;

  private static final int LAYOUT_APPLISTITEMSINGLEV = 30;

  private static final int LAYOUT_APPLISTITEMTITLETEXT = 31;

  private static final int LAYOUT_APPLISTITEMTITLETOP = 32;

  private static final int LAYOUT_APPLISTITEMVARIETYTHUMBNAIL = 33;

  private static final int LAYOUT_ARRLAYOUTSEARCH = 34;

  private static final int LAYOUT_LONGLISTITEMHISTORY = 35;

  /**
   * Highest local id, 36, which equals the capacity given to both lookup tables below. A new
   * layout would take 37, and the capacities would no longer match the count, though both tables
   * still grow as needed.
   */
  private static final int LAYOUT_LONGLISTITEMHISTORYMORE = 36;

  /**
   * Translates R.layout resource ids, whose values are not known until resources are compiled and
   * cannot be switch labels here, into the compact constants above that the switch in
   * getDataBinder can use. It is filled once, when the class is first loaded, and only read
   * afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Each put pairs one layout resource with its local constant. Two different layouts must not
    // share a constant, or the switch would check the wrong tag for one of them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aar_activity_longvideo_home, LAYOUT_AARACTIVITYLONGVIDEOHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aar_activity_single_channel, LAYOUT_AARACTIVITYSINGLECHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aar_fragment_longvideo_page_group, LAYOUT_AARFRAGMENTLONGVIDEOPAGEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aar_item_card_horizontal_1n, LAYOUT_AARITEMCARDHORIZONTAL1N);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aar_item_card_horizontal_2n, LAYOUT_AARITEMCARDHORIZONTAL2N);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aar_item_card_vertical_3n, LAYOUT_AARITEMCARDVERTICAL3N);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aar_item_container_top_banner, LAYOUT_AARITEMCONTAINERTOPBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aar_layout_channel_page_h5, LAYOUT_AARLAYOUTCHANNELPAGEH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aar_layout_video_channel, LAYOUT_AARLAYOUTVIDEOCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aar_list_item_card_channel_entrance, LAYOUT_AARLISTITEMCARDCHANNELENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aar_list_item_channel_enter, LAYOUT_AARLISTITEMCHANNELENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aar_list_item_continue_watching, LAYOUT_AARLISTITEMCONTINUEWATCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aar_list_item_flowers, LAYOUT_AARLISTITEMFLOWERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aar_list_item_title_text, LAYOUT_AARLISTITEMTITLETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aar_list_item_video_window, LAYOUT_AARLISTITEMVIDEOWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_category, LAYOUT_APPACTIVITYCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_detail, LAYOUT_APPACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_category_item, LAYOUT_APPCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_category_option_child, LAYOUT_APPCATEGORYOPTIONCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_category_option_group, LAYOUT_APPCATEGORYOPTIONGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_list_item_card_channel_entrance, LAYOUT_APPLISTITEMCARDCHANNELENTRANCE);

    // The registrations continue with the same pattern. The order of the puts does not matter,
    // because SparseIntArray keeps its keys sorted.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_list_item_channel_enter, LAYOUT_APPLISTITEMCHANNELENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_list_item_flower, LAYOUT_APPLISTITEMFLOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_list_item_flower_pop, LAYOUT_APPLISTITEMFLOWERPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_list_item_positive, LAYOUT_APPLISTITEMPOSITIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_list_item_positive_number, LAYOUT_APPLISTITEMPOSITIVENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_list_item_single_f, LAYOUT_APPLISTITEMSINGLEF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_list_item_single_h, LAYOUT_APPLISTITEMSINGLEH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_list_item_single_row, LAYOUT_APPLISTITEMSINGLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_list_item_single_v, LAYOUT_APPLISTITEMSINGLEV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_list_item_title_text, LAYOUT_APPLISTITEMTITLETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_list_item_title_top, LAYOUT_APPLISTITEMTITLETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_list_item_variety_thumbnail, LAYOUT_APPLISTITEMVARIETYTHUMBNAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.arr_layout_search, LAYOUT_ARRLAYOUTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.long_list_item_history, LAYOUT_LONGLISTITEMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.long_list_item_history_more, LAYOUT_LONGLISTITEMHISTORYMORE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: passing R.layout.app_activity_detail yields 17. Passing a resource id from another
    // module yields 0, so the method skips to the final return null, which leaves the lookup to
    // the dependency mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids registered above are positive here, so every later step assumes the layout belongs
    // to this module.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this module's, so views from
      // other modules are never asked for one.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag is reported as a RuntimeException, not as null.
      // Callers therefore cannot tell this case apart by checking for a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the exact string "layout/<name>_0" for its layout. On a
      // match it builds the binding from the component and root view. On a mismatch it throws
      // IllegalArgumentException and includes the tag it received. No case falls through, since
      // every branch returns or throws.
      switch(localizedLayoutId) {
        // Example trace: layoutId for aar_activity_longvideo_home gives local id 1, this case is
        // chosen, and a tag of "layout/aar_activity_longvideo_home_0" produces an
        // AarActivityLongvideoHomeBindingImpl.
        case  LAYOUT_AARACTIVITYLONGVIDEOHOME: {
          // Calling equals on the literal keeps the check free of a NullPointerException, although
          // tag was already checked for null above. A non-String tag never matches and so ends in
          // the exception.
          if ("layout/aar_activity_longvideo_home_0".equals(tag)) {
            return new AarActivityLongvideoHomeBindingImpl(component, view);
          }
          // Reached when the layout id and the tag disagree, for example a root tagged
          // "layout/app_activity_category_0" passed together with the id for
          // aar_activity_longvideo_home.
          throw new IllegalArgumentException("The tag for aar_activity_longvideo_home is invalid. Received: " + tag);
        }
        case  LAYOUT_AARACTIVITYSINGLECHANNEL: {
          if ("layout/aar_activity_single_channel_0".equals(tag)) {
            return new AarActivitySingleChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aar_activity_single_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_AARFRAGMENTLONGVIDEOPAGEGROUP: {
          if ("layout/aar_fragment_longvideo_page_group_0".equals(tag)) {
            return new AarFragmentLongvideoPageGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aar_fragment_longvideo_page_group is invalid. Received: " + tag);
        }
        case  LAYOUT_AARITEMCARDHORIZONTAL1N: {
          if ("layout/aar_item_card_horizontal_1n_0".equals(tag)) {
            return new AarItemCardHorizontal1nBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aar_item_card_horizontal_1n is invalid. Received: " + tag);
        }
        case  LAYOUT_AARITEMCARDHORIZONTAL2N: {
          if ("layout/aar_item_card_horizontal_2n_0".equals(tag)) {
            return new AarItemCardHorizontal2nBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aar_item_card_horizontal_2n is invalid. Received: " + tag);
        }
        case  LAYOUT_AARITEMCARDVERTICAL3N: {
          if ("layout/aar_item_card_vertical_3n_0".equals(tag)) {
            return new AarItemCardVertical3nBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aar_item_card_vertical_3n is invalid. Received: " + tag);
        }
        case  LAYOUT_AARITEMCONTAINERTOPBANNER: {
          if ("layout/aar_item_container_top_banner_0".equals(tag)) {
            return new AarItemContainerTopBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aar_item_container_top_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_AARLAYOUTCHANNELPAGEH5: {
          if ("layout/aar_layout_channel_page_h5_0".equals(tag)) {
            return new AarLayoutChannelPageH5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aar_layout_channel_page_h5 is invalid. Received: " + tag);
        }
        case  LAYOUT_AARLAYOUTVIDEOCHANNEL: {
          if ("layout/aar_layout_video_channel_0".equals(tag)) {
            return new AarLayoutVideoChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aar_layout_video_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_AARLISTITEMCARDCHANNELENTRANCE: {
          if ("layout/aar_list_item_card_channel_entrance_0".equals(tag)) {
            return new AarListItemCardChannelEntranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aar_list_item_card_channel_entrance is invalid. Received: " + tag);
        }
        case  LAYOUT_AARLISTITEMCHANNELENTER: {
          if ("layout/aar_list_item_channel_enter_0".equals(tag)) {
            return new AarListItemChannelEnterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aar_list_item_channel_enter is invalid. Received: " + tag);
        }
        case  LAYOUT_AARLISTITEMCONTINUEWATCHING: {
          if ("layout/aar_list_item_continue_watching_0".equals(tag)) {
            return new AarListItemContinueWatchingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aar_list_item_continue_watching is invalid. Received: " + tag);
        }
        case  LAYOUT_AARLISTITEMFLOWERS: {
          if ("layout/aar_list_item_flowers_0".equals(tag)) {
            return new AarListItemFlowersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aar_list_item_flowers is invalid. Received: " + tag);
        }
        case  LAYOUT_AARLISTITEMTITLETEXT: {
          if ("layout/aar_list_item_title_text_0".equals(tag)) {
            return new AarListItemTitleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aar_list_item_title_text is invalid. Received: " + tag);
        }
        case  LAYOUT_AARLISTITEMVIDEOWINDOW: {
          if ("layout/aar_list_item_video_window_0".equals(tag)) {
            return new AarListItemVideoWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aar_list_item_video_window is invalid. Received: " + tag);
        }
        case  LAYOUT_APPACTIVITYCATEGORY: {
          if ("layout/app_activity_category_0".equals(tag)) {
            return new AppActivityCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_activity_category is invalid. Received: " + tag);
        }
        // Example: R.layout.app_activity_detail maps to 17 in the lookup, so this case runs and
        // needs the tag "layout/app_activity_detail_0".
        case  LAYOUT_APPACTIVITYDETAIL: {
          if ("layout/app_activity_detail_0".equals(tag)) {
            return new AppActivityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_APPCATEGORYITEM: {
          if ("layout/app_category_item_0".equals(tag)) {
            return new AppCategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_APPCATEGORYOPTIONCHILD: {
          if ("layout/app_category_option_child_0".equals(tag)) {
            return new AppCategoryOptionChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_category_option_child is invalid. Received: " + tag);
        }
        case  LAYOUT_APPCATEGORYOPTIONGROUP: {
          if ("layout/app_category_option_group_0".equals(tag)) {
            return new AppCategoryOptionGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_category_option_group is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLISTITEMCARDCHANNELENTRANCE: {
          if ("layout/app_list_item_card_channel_entrance_0".equals(tag)) {
            return new AppListItemCardChannelEntranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_list_item_card_channel_entrance is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLISTITEMCHANNELENTER: {
          if ("layout/app_list_item_channel_enter_0".equals(tag)) {
            return new AppListItemChannelEnterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_list_item_channel_enter is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLISTITEMFLOWER: {
          if ("layout/app_list_item_flower_0".equals(tag)) {
            return new AppListItemFlowerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_list_item_flower is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLISTITEMFLOWERPOP: {
          if ("layout/app_list_item_flower_pop_0".equals(tag)) {
            return new AppListItemFlowerPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_list_item_flower_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLISTITEMPOSITIVE: {
          if ("layout/app_list_item_positive_0".equals(tag)) {
            return new AppListItemPositiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_list_item_positive is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLISTITEMPOSITIVENUMBER: {
          if ("layout/app_list_item_positive_number_0".equals(tag)) {
            return new AppListItemPositiveNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_list_item_positive_number is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLISTITEMSINGLEF: {
          if ("layout/app_list_item_single_f_0".equals(tag)) {
            return new AppListItemSingleFBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_list_item_single_f is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLISTITEMSINGLEH: {
          if ("layout/app_list_item_single_h_0".equals(tag)) {
            return new AppListItemSingleHBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_list_item_single_h is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLISTITEMSINGLEROW: {
          if ("layout/app_list_item_single_row_0".equals(tag)) {
            return new AppListItemSingleRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_list_item_single_row is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLISTITEMSINGLEV: {
          if ("layout/app_list_item_single_v_0".equals(tag)) {
            return new AppListItemSingleVBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_list_item_single_v is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLISTITEMTITLETEXT: {
          if ("layout/app_list_item_title_text_0".equals(tag)) {
            return new AppListItemTitleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_list_item_title_text is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLISTITEMTITLETOP: {
          if ("layout/app_list_item_title_top_0".equals(tag)) {
            return new AppListItemTitleTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_list_item_title_top is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLISTITEMVARIETYTHUMBNAIL: {
          if ("layout/app_list_item_variety_thumbnail_0".equals(tag)) {
            return new AppListItemVarietyThumbnailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_list_item_variety_thumbnail is invalid. Received: " + tag);
        }
        case  LAYOUT_ARRLAYOUTSEARCH: {
          if ("layout/arr_layout_search_0".equals(tag)) {
            return new ArrLayoutSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for arr_layout_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LONGLISTITEMHISTORY: {
          if ("layout/long_list_item_history_0".equals(tag)) {
            return new LongListItemHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for long_list_item_history is invalid. Received: " + tag);
        }
        // Last local id, 36. This is the end of the cases that INTERNAL_LAYOUT_ID_LOOKUP can
        // produce. A positive id without a case here would fall out of the switch and return null
        // with no exception.
        case  LAYOUT_LONGLISTITEMHISTORYMORE: {
          if ("layout/long_list_item_history_more_0".equals(tag)) {
            return new LongListItemHistoryMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for long_list_item_history_more is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper does not know the layout, so the caller can go on to the mappers
    // returned by collectDependencies.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method. Ids from other modules give 0 and fall
    // through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root is inspected for a tag. The other entries in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As with a single view, a registered layout whose first root has no tag is an error, not
        // a null result.
        throw new RuntimeException("view must have a tag");
      }
      // No layout in this module is listed here, so for any registered layout with a tag no case
      // matches and the method goes on to return null.
      switch(localizedLayoutId) {
      }
    }
    // Null sends the multi-root request on to the dependency mappers, as in the single-view
    // method.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. Zero is also the answer for tags this module
    // does not own.
    if (tag == null) {
      return 0;
    }
    // The tag string is the same "layout/<name>_0" form that getDataBinder checks. Example:
    // "layout/long_list_item_history_0" gives R.layout.long_list_item_history.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing entry comes back as a null Integer and is turned into 0 here, which avoids the
    // NullPointerException that unboxing a null would raise.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so ids outside this table give null,
    // not an exception. Example: 1 gives "viewModel".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list and new mapper instances are built on every call. The capacity of 5 matches the
    // five adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The base adapters mapper comes first, then mappers for third-party list and adapter
    // libraries and for the project's common module. The data binding library can consult these
    // when this class returns null or 0.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.heytap.longvideo.common.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of the binding variable ids used by convertBrIdToString. As a nested class,
   * its table is only built the first time convertBrIdToString touches it, not when the outer
   * class loads.
   */
  private static class InnerBrLookup {
    /**
     * Filled once in the static block and only read afterwards. Keys are the integer variable ids
     * and values their names.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Id 0 is the "_all" entry, which stands for every variable at once, not for one named
      // variable.
      sKeys.put(0, "_all");
      // Ids 1 to 7 name the variables the layouts can bind. A layout variable missing from this
      // table would convert to null.
      sKeys.put(1, "viewModel");
      sKeys.put(2, "groupName");
      sKeys.put(3, "adapter");
      sKeys.put(4, "groupPosition");
      sKeys.put(5, "spanSizeLookup");
      sKeys.put(6, "childObservableList");
      sKeys.put(7, "model");
    }
  }

  /**
   * Holds the reverse table from tag strings to resource ids for getLayoutId. It is built lazily,
   * the first time getLayoutId reads it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys must match, character for character, the tag literals checked in getDataBinder. If a
     * key and a literal drift apart, getLayoutId can resolve a tag that getDataBinder then
     * rejects.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Each entry maps "layout/<name>_0" to R.layout.<name>, the inverse of the per-case tag
      // check in getDataBinder.
      sKeys.put("layout/aar_activity_longvideo_home_0", R.layout.aar_activity_longvideo_home);
      sKeys.put("layout/aar_activity_single_channel_0", R.layout.aar_activity_single_channel);
      sKeys.put("layout/aar_fragment_longvideo_page_group_0", R.layout.aar_fragment_longvideo_page_group);
      sKeys.put("layout/aar_item_card_horizontal_1n_0", R.layout.aar_item_card_horizontal_1n);
      sKeys.put("layout/aar_item_card_horizontal_2n_0", R.layout.aar_item_card_horizontal_2n);
      sKeys.put("layout/aar_item_card_vertical_3n_0", R.layout.aar_item_card_vertical_3n);
      sKeys.put("layout/aar_item_container_top_banner_0", R.layout.aar_item_container_top_banner);
      sKeys.put("layout/aar_layout_channel_page_h5_0", R.layout.aar_layout_channel_page_h5);
      sKeys.put("layout/aar_layout_video_channel_0", R.layout.aar_layout_video_channel);
      sKeys.put("layout/aar_list_item_card_channel_entrance_0", R.layout.aar_list_item_card_channel_entrance);
      sKeys.put("layout/aar_list_item_channel_enter_0", R.layout.aar_list_item_channel_enter);
      sKeys.put("layout/aar_list_item_continue_watching_0", R.layout.aar_list_item_continue_watching);
      sKeys.put("layout/aar_list_item_flowers_0", R.layout.aar_list_item_flowers);
      sKeys.put("layout/aar_list_item_title_text_0", R.layout.aar_list_item_title_text);
      sKeys.put("layout/aar_list_item_video_window_0", R.layout.aar_list_item_video_window);
      sKeys.put("layout/app_activity_category_0", R.layout.app_activity_category);
      sKeys.put("layout/app_activity_detail_0", R.layout.app_activity_detail);
      sKeys.put("layout/app_category_item_0", R.layout.app_category_item);
      sKeys.put("layout/app_category_option_child_0", R.layout.app_category_option_child);
      sKeys.put("layout/app_category_option_group_0", R.layout.app_category_option_group);
      sKeys.put("layout/app_list_item_card_channel_entrance_0", R.layout.app_list_item_card_channel_entrance);

      sKeys.put("layout/app_list_item_channel_enter_0", R.layout.app_list_item_channel_enter);
      sKeys.put("layout/app_list_item_flower_0", R.layout.app_list_item_flower);
      sKeys.put("layout/app_list_item_flower_pop_0", R.layout.app_list_item_flower_pop);
      sKeys.put("layout/app_list_item_positive_0", R.layout.app_list_item_positive);
      sKeys.put("layout/app_list_item_positive_number_0", R.layout.app_list_item_positive_number);
      sKeys.put("layout/app_list_item_single_f_0", R.layout.app_list_item_single_f);
      sKeys.put("layout/app_list_item_single_h_0", R.layout.app_list_item_single_h);
      sKeys.put("layout/app_list_item_single_row_0", R.layout.app_list_item_single_row);
      sKeys.put("layout/app_list_item_single_v_0", R.layout.app_list_item_single_v);
      sKeys.put("layout/app_list_item_title_text_0", R.layout.app_list_item_title_text);
      sKeys.put("layout/app_list_item_title_top_0", R.layout.app_list_item_title_top);
      sKeys.put("layout/app_list_item_variety_thumbnail_0", R.layout.app_list_item_variety_thumbnail);
      sKeys.put("layout/arr_layout_search_0", R.layout.arr_layout_search);
      sKeys.put("layout/long_list_item_history_0", R.layout.long_list_item_history);
      // Last entry, giving 36 in all, one per layout in INTERNAL_LAYOUT_ID_LOOKUP. Adding a layout
      // needs an entry here as well so getLayoutId can find it.
      sKeys.put("layout/long_list_item_history_more_0", R.layout.long_list_item_history_more);
    }
  }
}
