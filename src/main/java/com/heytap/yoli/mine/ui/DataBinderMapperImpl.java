/*
 * Lets the AndroidX data binding runtime turn inflated views of 13 layouts into their binding
 * classes, and turn tag strings back into layout ids. getDataBinder first translates an Android
 * layout resource id through INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to 13. It then
 * checks the root view's tag against the expected "layout/<name>_0" string before constructing the
 * matching binding. InnerLayoutIdLookup holds the reverse mapping from those tag strings to
 * resource ids for getLayoutId, and InnerBrLookup turns numeric bindable-property ids into their
 * names. Layouts outside this set yield null or 0, and collectDependencies supplies four further
 * mappers.
 */
package com.heytap.yoli.mine.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.mine.ui.databinding.ActivityAboutPrivacyBindingImpl;
import com.heytap.yoli.mine.ui.databinding.ActivityAutoPlaySettingBindingImpl;
import com.heytap.yoli.mine.ui.databinding.ActivityDeveloperBindingImpl;
import com.heytap.yoli.mine.ui.databinding.ActivityDeveloperReleaseBindingImpl;
import com.heytap.yoli.mine.ui.databinding.ActivityInformationBindingImpl;
import com.heytap.yoli.mine.ui.databinding.ActivityMoreBindingImpl;
import com.heytap.yoli.mine.ui.databinding.ActivitySettingBindingImpl;
import com.heytap.yoli.mine.ui.databinding.FragmentAssistantBindingImpl;
import com.heytap.yoli.mine.ui.databinding.FragmentNoticesBindingImpl;
import com.heytap.yoli.mine.ui.databinding.FragmentPraiseNoticesBindingImpl;
import com.heytap.yoli.mine.ui.databinding.ItemAssistantMsgBindingImpl;
import com.heytap.yoli.mine.ui.databinding.ItemAssistantPicBindingImpl;
import com.heytap.yoli.mine.ui.databinding.ItemReplyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not one of these.
   */
  private static final int LAYOUT_ACTIVITYABOUTPRIVACY = 1;

  private static final int LAYOUT_ACTIVITYAUTOPLAYSETTING = 2;

  private static final int LAYOUT_ACTIVITYDEVELOPER = 3;

  private static final int LAYOUT_ACTIVITYDEVELOPERRELEASE = 4;

  private static final int LAYOUT_ACTIVITYINFORMATION = 5;

  private static final int LAYOUT_ACTIVITYMORE = 6;

  private static final int LAYOUT_ACTIVITYSETTING = 7;

  private static final int LAYOUT_FRAGMENTASSISTANT = 8;

  private static final int LAYOUT_FRAGMENTNOTICES = 9;

  private static final int LAYOUT_FRAGMENTPRAISENOTICES = 10;

  private static final int LAYOUT_ITEMASSISTANTMSG = 11;

  private static final int LAYOUT_ITEMASSISTANTPIC = 12;

  private static final int LAYOUT_ITEMREPLY = 13;

  /**
   * Maps R.layout resource ids, which are not contiguous, to the dense local numbers that the
   * switch in getDataBinder dispatches on.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_privacy, LAYOUT_ACTIVITYABOUTPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auto_play_setting, LAYOUT_ACTIVITYAUTOPLAYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_developer, LAYOUT_ACTIVITYDEVELOPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_developer_release, LAYOUT_ACTIVITYDEVELOPERRELEASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_information, LAYOUT_ACTIVITYINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more, LAYOUT_ACTIVITYMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_assistant, LAYOUT_FRAGMENTASSISTANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notices, LAYOUT_FRAGMENTNOTICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_praise_notices, LAYOUT_FRAGMENTPRAISENOTICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_msg, LAYOUT_ITEMASSISTANTMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_pic, LAYOUT_ITEMASSISTANTPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reply, LAYOUT_ITEMREPLY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id that is not registered here reads back as 0, fails the check below, and
    // the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is what ties the view to a layout; without one the view cannot be matched to any
      // binding, so the method throws rather than guess.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own layout's tag ending in _0; any other tag is rejected with
      // an IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTPRIVACY: {
          // equals is called on the constant string, so a tag of any type is compared without a
          // cast.
          if ("layout/activity_about_privacy_0".equals(tag)) {
            return new ActivityAboutPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTOPLAYSETTING: {
          if ("layout/activity_auto_play_setting_0".equals(tag)) {
            return new ActivityAutoPlaySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auto_play_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVELOPER: {
          if ("layout/activity_developer_0".equals(tag)) {
            return new ActivityDeveloperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_developer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVELOPERRELEASE: {
          if ("layout/activity_developer_release_0".equals(tag)) {
            return new ActivityDeveloperReleaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_developer_release is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFORMATION: {
          if ("layout/activity_information_0".equals(tag)) {
            return new ActivityInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORE: {
          if ("layout/activity_more_0".equals(tag)) {
            return new ActivityMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSISTANT: {
          if ("layout/fragment_assistant_0".equals(tag)) {
            return new FragmentAssistantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assistant is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTICES: {
          if ("layout/fragment_notices_0".equals(tag)) {
            return new FragmentNoticesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notices is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRAISENOTICES: {
          if ("layout/fragment_praise_notices_0".equals(tag)) {
            return new FragmentPraiseNoticesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_praise_notices is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASSISTANTMSG: {
          if ("layout/item_assistant_msg_0".equals(tag)) {
            return new ItemAssistantMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_assistant_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASSISTANTPIC: {
          if ("layout/item_assistant_pic_0".equals(tag)) {
            return new ItemAssistantPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_assistant_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPLY: {
          if ("layout/item_reply_0".equals(tag)) {
            return new ItemReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reply is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside these 13, so the caller can try another mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view to inspect, so nothing is returned.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and a missing tag on a registered layout throws.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // A null tag cannot match any layout and returns 0, the same value used for an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the resource id; 0 signals that the tag is not one of these layouts.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id with no entry, so unknown ids return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each listed mapper covers layouts and bindable ids outside this class; the list is built
    // afresh on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.browser.video.common.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.network_observer.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.plugin.youthmode.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested class it is initialized on first access, so the table is filled only when
   * convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(28);

    static {
      // Id 0 maps to _all; ids 1 to 26 each map to one bindable property name, used as written.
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
      sKeys.put(18, "versionDesc");
      sKeys.put(19, "cacheSize");
      sKeys.put(20, "isLoadingView");
      sKeys.put(21, "isShowDeveloper");
      sKeys.put(22, "replyComment");
      sKeys.put(23, "isColorOS3");
      sKeys.put(24, "state");
      sKeys.put(25, "versionName");
      sKeys.put(26, "pisition");
    }
  }

  /**
   * Reverse of the tag check in getDataBinder: each key is the exact tag string that method
   * accepts, mapped to its R.layout id, and the table is filled only when getLayoutId first runs.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_about_privacy_0", R.layout.activity_about_privacy);
      sKeys.put("layout/activity_auto_play_setting_0", R.layout.activity_auto_play_setting);
      sKeys.put("layout/activity_developer_0", R.layout.activity_developer);
      sKeys.put("layout/activity_developer_release_0", R.layout.activity_developer_release);
      sKeys.put("layout/activity_information_0", R.layout.activity_information);
      sKeys.put("layout/activity_more_0", R.layout.activity_more);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/fragment_assistant_0", R.layout.fragment_assistant);
      sKeys.put("layout/fragment_notices_0", R.layout.fragment_notices);
      sKeys.put("layout/fragment_praise_notices_0", R.layout.fragment_praise_notices);
      sKeys.put("layout/item_assistant_msg_0", R.layout.item_assistant_msg);
      sKeys.put("layout/item_assistant_pic_0", R.layout.item_assistant_pic);
      sKeys.put("layout/item_reply_0", R.layout.item_reply);
    }
  }
}
