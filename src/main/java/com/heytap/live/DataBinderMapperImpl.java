package com.heytap.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.databinding.LiveActivitiyH5PayBindingImpl;
import com.heytap.live.databinding.LiveActivityCustomPayBindingImpl;
import com.heytap.live.databinding.LiveActivityDevelopBindingImpl;
import com.heytap.live.databinding.LiveActivityDialogBindingImpl;
import com.heytap.live.databinding.LiveActivityMainBindingImpl;
import com.heytap.live.databinding.LiveActivitySubscribeBindingImpl;
import com.heytap.live.databinding.LiveBannerItemBindingImpl;
import com.heytap.live.databinding.LiveBannerViewItemBindingImpl;
import com.heytap.live.databinding.LiveCustomPayItemBindingImpl;
import com.heytap.live.databinding.LiveHeadHtmlActivitiyBindingImpl;
import com.heytap.live.databinding.LiveItemFollowBindingImpl;
import com.heytap.live.databinding.LiveItemNoMoreDataBindingImpl;
import com.heytap.live.databinding.LiveItemVideoBindingImpl;
import com.heytap.live.databinding.LiveNicknameDialogBindingImpl;
import com.heytap.live.databinding.LivePageStateBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves this module's data-binding layouts to their generated binding classes, first by layout
 * resource id, then by the root view's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is read
   * as not one of these layouts.
   */
  private static final int LAYOUT_H5_PAY = 1;

  private static final int LAYOUT_CUSTOM_PAY = 2;

  private static final int LAYOUT_DEVELOP = 3;

  private static final int LAYOUT_DIALOG = 4;

  private static final int LAYOUT_MAIN = 5;

  private static final int LAYOUT_SUBSCRIBE = 6;

  private static final int LAYOUT_BANNER_ITEM = 7;

  private static final int LAYOUT_BANNER_VIEW_ITEM = 8;

  private static final int LAYOUT_CUSTOM_PAY_ITEM = 9;

  private static final int LAYOUT_HEAD_HTML = 10;

  private static final int LAYOUT_ITEM_FOLLOW = 11;

  private static final int LAYOUT_NO_MORE_DATA = 12;

  private static final int LAYOUT_ITEM_VIDEO = 13;

  private static final int LAYOUT_NICKNAME_DIALOG = 14;

  private static final int LAYOUT_PAGE_STATE = 15;

  /**
   * Maps each R.layout id to its local index. The capacity 15 equals the number of layouts put
   * below.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(15);

  static {
    LAYOUT_IDS.put(R.layout.live_activitiy_h5_pay, LAYOUT_H5_PAY);
    LAYOUT_IDS.put(R.layout.live_activity_custom_pay, LAYOUT_CUSTOM_PAY);
    LAYOUT_IDS.put(R.layout.live_activity_develop, LAYOUT_DEVELOP);
    LAYOUT_IDS.put(R.layout.live_activity_dialog, LAYOUT_DIALOG);
    LAYOUT_IDS.put(R.layout.live_activity_main, LAYOUT_MAIN);
    LAYOUT_IDS.put(R.layout.live_activity_subscribe, LAYOUT_SUBSCRIBE);
    LAYOUT_IDS.put(R.layout.live_banner_item, LAYOUT_BANNER_ITEM);
    LAYOUT_IDS.put(R.layout.live_banner_view_item, LAYOUT_BANNER_VIEW_ITEM);
    LAYOUT_IDS.put(R.layout.live_custom_pay_item, LAYOUT_CUSTOM_PAY_ITEM);
    LAYOUT_IDS.put(R.layout.live_head_html_activitiy, LAYOUT_HEAD_HTML);
    LAYOUT_IDS.put(R.layout.live_item_follow, LAYOUT_ITEM_FOLLOW);
    LAYOUT_IDS.put(R.layout.live_item_no_more_data, LAYOUT_NO_MORE_DATA);
    LAYOUT_IDS.put(R.layout.live_item_video, LAYOUT_ITEM_VIDEO);
    LAYOUT_IDS.put(R.layout.live_nickname_dialog, LAYOUT_NICKNAME_DIALOG);
    LAYOUT_IDS.put(R.layout.live_page_state, LAYOUT_PAGE_STATE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layout id yields 0, skips the switch and ends in the null return.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every registered layout needs a tagged root view. A null tag fails here, before any
      // layout-specific check.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag of the layout already chosen by id. A view from another
      // layout throws IllegalArgumentException instead of being bound to the wrong class.
      switch(localizedLayoutId) {
        case  LAYOUT_H5_PAY: {
          if("layout/live_activitiy_h5_pay_0".equals(tag)) {
            return new LiveActivitiyH5PayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_activitiy_h5_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOM_PAY: {
          if("layout/live_activity_custom_pay_0".equals(tag)) {
            return new LiveActivityCustomPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_activity_custom_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVELOP: {
          if("layout/live_activity_develop_0".equals(tag)) {
            return new LiveActivityDevelopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_activity_develop is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG: {
          if("layout/live_activity_dialog_0".equals(tag)) {
            return new LiveActivityDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_activity_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_MAIN: {
          if("layout/live_activity_main_0".equals(tag)) {
            return new LiveActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBSCRIBE: {
          if("layout/live_activity_subscribe_0".equals(tag)) {
            return new LiveActivitySubscribeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_activity_subscribe is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNER_ITEM: {
          if("layout/live_banner_item_0".equals(tag)) {
            return new LiveBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNER_VIEW_ITEM: {
          if("layout/live_banner_view_item_0".equals(tag)) {
            return new LiveBannerViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_banner_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOM_PAY_ITEM: {
          if("layout/live_custom_pay_item_0".equals(tag)) {
            return new LiveCustomPayItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_custom_pay_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HEAD_HTML: {
          if("layout/live_head_html_activitiy_0".equals(tag)) {
            return new LiveHeadHtmlActivitiyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_head_html_activitiy is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_FOLLOW: {
          if("layout/live_item_follow_0".equals(tag)) {
            return new LiveItemFollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_item_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_NO_MORE_DATA: {
          if("layout/live_item_no_more_data_0".equals(tag)) {
            return new LiveItemNoMoreDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_item_no_more_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_VIDEO: {
          if("layout/live_item_video_0".equals(tag)) {
            return new LiveItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_item_video is invalid. Received: " + tag);
        }
        case  LAYOUT_NICKNAME_DIALOG: {
          if("layout/live_nickname_dialog_0".equals(tag)) {
            return new LiveNicknameDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_nickname_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGE_STATE: {
          if("layout/live_page_state_0".equals(tag)) {
            return new LivePageStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_page_state is invalid. Received: " + tag);
        }
      }
    }
    // Only an unregistered layout id reaches this return, because every index from 1 to 15 has a
    // case that returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup. Only views[0] supplies the tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a registered layout with a tagged first view still yields
      // null, just like an unregistered one.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unregistered tags both give 0, so callers cannot tell them apart.
    if (tag == null) {
      return 0;
    }
    // These keys must stay identical to the tag strings tested in getDataBinder, or a valid tag
    // maps to 0.
    Integer tmpVal = LayoutKeys.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id missing from BrKeys returns null.
    String tmpVal = BrKeys.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.live.plugin.youthmode.DataBinderMapperImpl());
    return result;
  }

  private static class BrKeys {
    /**
     * The capacity 6 is only a sizing hint, since five ids are registered.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0, "_all", stands for every bindable property at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "state");
      sKeys.put(3, "position");
      sKeys.put(4, "info");
    }
  }

  /**
   * This is the inverse of the tag checks in getDataBinder, mapping tag string to R.layout id. It
   * is read only by getLayoutId.
   */
  private static class LayoutKeys {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/live_activitiy_h5_pay_0", R.layout.live_activitiy_h5_pay);
      sKeys.put("layout/live_activity_custom_pay_0", R.layout.live_activity_custom_pay);
      sKeys.put("layout/live_activity_develop_0", R.layout.live_activity_develop);
      sKeys.put("layout/live_activity_dialog_0", R.layout.live_activity_dialog);
      sKeys.put("layout/live_activity_main_0", R.layout.live_activity_main);
      sKeys.put("layout/live_activity_subscribe_0", R.layout.live_activity_subscribe);
      sKeys.put("layout/live_banner_item_0", R.layout.live_banner_item);
      sKeys.put("layout/live_banner_view_item_0", R.layout.live_banner_view_item);
      sKeys.put("layout/live_custom_pay_item_0", R.layout.live_custom_pay_item);
      sKeys.put("layout/live_head_html_activitiy_0", R.layout.live_head_html_activitiy);
      sKeys.put("layout/live_item_follow_0", R.layout.live_item_follow);
      sKeys.put("layout/live_item_no_more_data_0", R.layout.live_item_no_more_data);
      sKeys.put("layout/live_item_video_0", R.layout.live_item_video);
      sKeys.put("layout/live_nickname_dialog_0", R.layout.live_nickname_dialog);
      sKeys.put("layout/live_page_state_0", R.layout.live_page_state);
    }
  }
}
