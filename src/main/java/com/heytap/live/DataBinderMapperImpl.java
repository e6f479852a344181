/*
 * Turns an inflated layout's root view into its generated ViewDataBinding for the live module.
 * getDataBinder looks the R.layout id up in LAYOUT_IDS to get a local index from 1 to 39 and reads
 * the view's tag. The switch then builds the matching binding class only when the tag equals that
 * layout's "layout/<name>_0" string. getLayoutId runs the other way, from tag string to layout id
 * through LayoutKeys, and convertBrIdToString reads names from BrKeys. collectDependencies hands
 * back two further mappers. All tables are filled in static initializers, so no setup call is
 * needed before use.
 */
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
import com.heytap.live.databinding.LiveActivityLiveRoomBindingImpl;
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
import com.heytap.live.databinding.LiveActivityPersonalPageBindingImpl;
import com.heytap.live.databinding.LiveActivityReplayDetailBindingImpl;
import com.heytap.live.databinding.LiveFragmentUserTasksBindingImpl;
import com.heytap.live.databinding.LiveItemFollowEmptyBindingImpl;
import com.heytap.live.databinding.LiveItemFollowRecommendBindingImpl;
import com.heytap.live.databinding.LiveItemPersonHeaderInfoBindingImpl;
import com.heytap.live.databinding.LiveItemPersonNoMoreDataBindingImpl;
import com.heytap.live.databinding.LiveItemPersonReplayEmptyBindingImpl;
import com.heytap.live.databinding.LiveItemPersonReplayListBindingImpl;
import com.heytap.live.databinding.LiveItemSubscribeLivingBindingImpl;
import com.heytap.live.databinding.LiveItemSubscribeRecommendBindingImpl;
import com.heytap.live.databinding.LiveItemTaskGradeBindingImpl;
import com.heytap.live.databinding.LiveItemTaskIntegrationBindingImpl;
import com.heytap.live.databinding.LiveItemTaskWatchingLiveBindingImpl;
import com.heytap.live.databinding.LiveRoomContentBottomBindingImpl;
import com.heytap.live.databinding.LiveRoomContentCenterBindingImpl;
import com.heytap.live.databinding.LiveRoomContentHeaderBindingImpl;
import com.heytap.live.databinding.LiveRoomItemAnnouncementLayoutBindingImpl;
import com.heytap.live.databinding.LiveRoomItemMessageLayoutBindingImpl;
import com.heytap.live.databinding.LiveRoomItemUnStartAndEndBindingImpl;
import com.heytap.live.databinding.LiveRoomPageStateBindingImpl;
import com.heytap.live.databinding.LiveRoomTopHeaderListItemLayoutBindingImpl;
import com.heytap.live.databinding.LiveSubscribeRecommendItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no per-instance state: every table is static, so any number of instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not registered here". Each index must be distinct and must have its
   * own case in the switch.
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

  /**
   * LAYOUT_PAGE_STATE (15) and LAYOUT_ROOM_PAGE_STATE (35) belong to two different layouts,
   * live_page_state and live_room_page_state, each with its own tag and binding class.
   */
  private static final int LAYOUT_PAGE_STATE = 15;

  private static final int LAYOUT_PERSONAL_PAGE = 16;

  private static final int LAYOUT_REPLAY_DETAIL = 17;

  private static final int LAYOUT_USER_TASKS = 18;

  private static final int LAYOUT_ITEM_FOLLOW_EMPTY = 19;

  private static final int LAYOUT_ITEM_FOLLOW_RECOMMEND = 20;

  private static final int LAYOUT_PERSON_HEADER_INFO = 21;

  private static final int LAYOUT_PERSON_NO_MORE_DATA = 22;

  private static final int LAYOUT_PERSON_REPLAY_EMPTY = 23;

  private static final int LAYOUT_PERSON_REPLAY_LIST = 24;

  private static final int LAYOUT_SUBSCRIBE_LIVING = 25;

  private static final int LAYOUT_SUBSCRIBE_RECOMMEND = 26;

  private static final int LAYOUT_TASK_GRADE = 27;

  private static final int LAYOUT_TASK_INTEGRATION = 28;

  private static final int LAYOUT_TASK_WATCHING_LIVE = 29;

  private static final int LAYOUT_ROOM_CONTENT_CENTER = 30;

  private static final int LAYOUT_ROOM_CONTENT_HEADER = 31;

  private static final int LAYOUT_ROOM_ANNOUNCEMENT = 32;

  private static final int LAYOUT_ROOM_MESSAGE = 33;

  private static final int LAYOUT_ROOM_UN_START_AND_END = 34;

  private static final int LAYOUT_ROOM_PAGE_STATE = 35;

  private static final int LAYOUT_ROOM_TOP_HEADER_ITEM = 36;

  private static final int LAYOUT_SUBSCRIBE_RECOMMEND_ITEM = 37;

  /**
   * Index 38 goes to live_activity_live_room, apart from the other activity layouts at 1 to 6 and
   * 16 to 17. The switch only needs each index to be distinct, so where a layout sits in the
   * numbering does not matter.
   */
  private static final int LAYOUT_LIVE_ROOM = 38;

  /**
   * 39 is the highest index, and it equals the capacity given to LAYOUT_IDS and to
   * LayoutKeys.sKeys.
   */
  private static final int LAYOUT_ROOM_CONTENT_BOTTOM = 39;

  /**
   * Maps each R.layout id to its local index. The capacity 39 equals the number of layouts put
   * below.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(39);

  static {
    // Adding a layout takes four edits: a new index constant, a put here, a case in getDataBinder
    // and an entry in LayoutKeys. Without the put, getDataBinder returns null for that layout.
    // Without the LayoutKeys entry, getLayoutId returns 0 for its tag.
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
    LAYOUT_IDS.put(R.layout.live_activity_personal_page, LAYOUT_PERSONAL_PAGE);
    LAYOUT_IDS.put(R.layout.live_activity_replay_detail, LAYOUT_REPLAY_DETAIL);
    LAYOUT_IDS.put(R.layout.live_fragment_user_tasks, LAYOUT_USER_TASKS);
    LAYOUT_IDS.put(R.layout.live_item_follow_empty, LAYOUT_ITEM_FOLLOW_EMPTY);
    LAYOUT_IDS.put(R.layout.live_item_follow_recommend, LAYOUT_ITEM_FOLLOW_RECOMMEND);
    LAYOUT_IDS.put(R.layout.live_item_person_header_info, LAYOUT_PERSON_HEADER_INFO);
    LAYOUT_IDS.put(R.layout.live_item_person_no_more_data, LAYOUT_PERSON_NO_MORE_DATA);
    LAYOUT_IDS.put(R.layout.live_item_person_replay_empty, LAYOUT_PERSON_REPLAY_EMPTY);
    LAYOUT_IDS.put(R.layout.live_item_person_replay_list, LAYOUT_PERSON_REPLAY_LIST);
    LAYOUT_IDS.put(R.layout.live_item_subscribe_living, LAYOUT_SUBSCRIBE_LIVING);
    LAYOUT_IDS.put(R.layout.live_item_subscribe_recommend, LAYOUT_SUBSCRIBE_RECOMMEND);
    LAYOUT_IDS.put(R.layout.live_item_task_grade, LAYOUT_TASK_GRADE);
    LAYOUT_IDS.put(R.layout.live_item_task_integration, LAYOUT_TASK_INTEGRATION);
    LAYOUT_IDS.put(R.layout.live_item_task_watching_live, LAYOUT_TASK_WATCHING_LIVE);
    LAYOUT_IDS.put(R.layout.live_room_content_center, LAYOUT_ROOM_CONTENT_CENTER);
    LAYOUT_IDS.put(R.layout.live_room_content_header, LAYOUT_ROOM_CONTENT_HEADER);
    LAYOUT_IDS.put(R.layout.live_room_item_announcement_layout, LAYOUT_ROOM_ANNOUNCEMENT);
    LAYOUT_IDS.put(R.layout.live_room_item_message_layout, LAYOUT_ROOM_MESSAGE);
    LAYOUT_IDS.put(R.layout.live_room_item_un_start_and_end, LAYOUT_ROOM_UN_START_AND_END);
    LAYOUT_IDS.put(R.layout.live_room_page_state, LAYOUT_ROOM_PAGE_STATE);
    LAYOUT_IDS.put(R.layout.live_room_top_header_list_item_layout, LAYOUT_ROOM_TOP_HEADER_ITEM);
    LAYOUT_IDS.put(R.layout.live_subscribe_recommend_item, LAYOUT_SUBSCRIBE_RECOMMEND_ITEM);
    LAYOUT_IDS.put(R.layout.live_activity_live_room, LAYOUT_LIVE_ROOM);
    LAYOUT_IDS.put(R.layout.live_room_content_bottom, LAYOUT_ROOM_CONTENT_BOTTOM);
  }

  /**
   * Worked example: layoutId R.layout.live_item_video maps to index 13, and case 13 requires the
   * view's tag to equal "layout/live_item_video_0". On a match it returns a new
   * LiveItemVideoBindingImpl. Any other tag throws IllegalArgumentException, and the message names
   * the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never put in LAYOUT_IDS yields SparseIntArray's default 0, so the > 0 test
    // fails and the method goes straight to the null return without reading the tag.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the id is known to belong here. A null tag throws instead of
      // returning null, since every case needs the tag to confirm the binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case has the same shape: compare the tag with equals on one literal, construct the
      // binding with component and view as given, or throw. A tag that is not a String never
      // equals the literal, so it also reaches the throw.
      switch(localizedLayoutId) {
        case  LAYOUT_H5_PAY: {
          if("layout/live_activitiy_h5_pay_0".equals(tag)) {
            return new LiveActivitiyH5PayBindingImpl(component, view);
          }
          // Throwing here instead of returning null stops a view inflated from a different layout
          // from being bound with this layout's binding class.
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
        // live_item_no_more_data (12) and live_item_person_no_more_data (22) are separate layouts,
        // and neither case accepts the other's tag.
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
        // This case accepts only the live_page_state tag; the room variant at index 35 has its own
        // case further down.
        case  LAYOUT_PAGE_STATE: {
          if("layout/live_page_state_0".equals(tag)) {
            return new LivePageStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_page_state is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONAL_PAGE: {
          if("layout/live_activity_personal_page_0".equals(tag)) {
            return new LiveActivityPersonalPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_activity_personal_page is invalid. Received: " + tag);
        }
        case  LAYOUT_REPLAY_DETAIL: {
          if("layout/live_activity_replay_detail_0".equals(tag)) {
            return new LiveActivityReplayDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_activity_replay_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_USER_TASKS: {
          if("layout/live_fragment_user_tasks_0".equals(tag)) {
            return new LiveFragmentUserTasksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_fragment_user_tasks is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_FOLLOW_EMPTY: {
          if("layout/live_item_follow_empty_0".equals(tag)) {
            return new LiveItemFollowEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_item_follow_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_FOLLOW_RECOMMEND: {
          if("layout/live_item_follow_recommend_0".equals(tag)) {
            return new LiveItemFollowRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_item_follow_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSON_HEADER_INFO: {
          if("layout/live_item_person_header_info_0".equals(tag)) {
            return new LiveItemPersonHeaderInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_item_person_header_info is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSON_NO_MORE_DATA: {
          if("layout/live_item_person_no_more_data_0".equals(tag)) {
            return new LiveItemPersonNoMoreDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_item_person_no_more_data is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSON_REPLAY_EMPTY: {
          if("layout/live_item_person_replay_empty_0".equals(tag)) {
            return new LiveItemPersonReplayEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_item_person_replay_empty is invalid. Received: " + tag);
        }
        // The person replay list (24) and person replay empty (23) layouts each get their own
        // binding class, so a list that shows both kinds of row needs both ids registered.
        case  LAYOUT_PERSON_REPLAY_LIST: {
          if("layout/live_item_person_replay_list_0".equals(tag)) {
            return new LiveItemPersonReplayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_item_person_replay_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBSCRIBE_LIVING: {
          if("layout/live_item_subscribe_living_0".equals(tag)) {
            return new LiveItemSubscribeLivingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_item_subscribe_living is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBSCRIBE_RECOMMEND: {
          if("layout/live_item_subscribe_recommend_0".equals(tag)) {
            return new LiveItemSubscribeRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_item_subscribe_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_TASK_GRADE: {
          if("layout/live_item_task_grade_0".equals(tag)) {
            return new LiveItemTaskGradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_item_task_grade is invalid. Received: " + tag);
        }
        case  LAYOUT_TASK_INTEGRATION: {
          if("layout/live_item_task_integration_0".equals(tag)) {
            return new LiveItemTaskIntegrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_item_task_integration is invalid. Received: " + tag);
        }
        case  LAYOUT_TASK_WATCHING_LIVE: {
          if("layout/live_item_task_watching_live_0".equals(tag)) {
            return new LiveItemTaskWatchingLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_item_task_watching_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ROOM_CONTENT_CENTER: {
          if("layout/live_room_content_center_0".equals(tag)) {
            return new LiveRoomContentCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_room_content_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ROOM_CONTENT_HEADER: {
          if("layout/live_room_content_header_0".equals(tag)) {
            return new LiveRoomContentHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_room_content_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ROOM_ANNOUNCEMENT: {
          if("layout/live_room_item_announcement_layout_0".equals(tag)) {
            return new LiveRoomItemAnnouncementLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_room_item_announcement_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROOM_MESSAGE: {
          if("layout/live_room_item_message_layout_0".equals(tag)) {
            return new LiveRoomItemMessageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_room_item_message_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROOM_UN_START_AND_END: {
          if("layout/live_room_item_un_start_and_end_0".equals(tag)) {
            return new LiveRoomItemUnStartAndEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_room_item_un_start_and_end is invalid. Received: " + tag);
        }
        // Tag "layout/live_room_page_state_0" is accepted here and nowhere else, even though
        // live_page_state has a similar name.
        case  LAYOUT_ROOM_PAGE_STATE: {
          if("layout/live_room_page_state_0".equals(tag)) {
            return new LiveRoomPageStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_room_page_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ROOM_TOP_HEADER_ITEM: {
          if("layout/live_room_top_header_list_item_layout_0".equals(tag)) {
            return new LiveRoomTopHeaderListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_room_top_header_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBSCRIBE_RECOMMEND_ITEM: {
          if("layout/live_subscribe_recommend_item_0".equals(tag)) {
            return new LiveSubscribeRecommendItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_subscribe_recommend_item is invalid. Received: " + tag);
        }
        // Index 38 dispatches here by value, so this case's position inside the switch has no
        // effect on which layout reaches it.
        case  LAYOUT_LIVE_ROOM: {
          if("layout/live_activity_live_room_0".equals(tag)) {
            return new LiveActivityLiveRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_activity_live_room is invalid. Received: " + tag);
        }
        // Last registered index, 39. A new layout would need the next free index, a case like this
        // one and a matching LayoutKeys entry.
        case  LAYOUT_ROOM_CONTENT_BOTTOM: {
          if("layout/live_room_content_bottom_0".equals(tag)) {
            return new LiveRoomContentBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_room_content_bottom is invalid. Received: " + tag);
        }
      }
    }
    // Only an unregistered layout id reaches this return, because every index from 1 to 39 has a
    // case that returns or throws.
    return null;
  }

  /**
   * Overload for layouts whose binding spans several root views. A null or empty array returns
   * null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload, but the tag is read only from the first
    // view in the array.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a registered id with a non-null tag falls through to the null
      // return, while a null tag on views[0] still throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverses the tag check: a tag such as "layout/live_item_video_0" gives back
   * R.layout.live_item_video. A null tag returns 0 before LayoutKeys is touched, and an unknown
   * tag also returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutKeys.sKeys.get(tag);
    // The null test must come before unboxing, because returning a null Integer as int would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the binding id up in BrKeys. Ids 0 to 4 return their names, and any other id returns
   * null, which is SparseArray.get's result for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrKeys.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, holding a freshly constructed androidx base adapters mapper
   * and the youthmode plugin mapper. The capacity 2 matches the two mappers added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.live.plugin.youthmode.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so the name table is built on first access to sKeys and not when
   * DataBinderMapperImpl itself loads, following Java's class-initialization rules.
   */
  private static class BrKeys {
    /**
     * The capacity is only a starting size; SparseArray grows if more keys are put.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // These five ids and names agree with StateKeys, where state is 2 and position is 3.
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "state");
      sKeys.put(3, "position");
      sKeys.put(4, "info");
    }
  }

  /**
   * Holder for the tag-to-layout map. Since getLayoutId returns early on a null tag, this class is
   * initialized by the first call that passes a non-null tag.
   */
  private static class LayoutKeys {
    /**
     * One entry per layout registered in LAYOUT_IDS, 39 in all. Each key is the same string that
     * the matching switch case compares against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

    static {
      // Each key repeats a tag literal from getDataBinder. Editing one side without the other
      // makes getLayoutId and getDataBinder disagree about the same layout.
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
      sKeys.put("layout/live_activity_personal_page_0", R.layout.live_activity_personal_page);
      sKeys.put("layout/live_activity_replay_detail_0", R.layout.live_activity_replay_detail);
      sKeys.put("layout/live_fragment_user_tasks_0", R.layout.live_fragment_user_tasks);
      sKeys.put("layout/live_item_follow_empty_0", R.layout.live_item_follow_empty);
      sKeys.put("layout/live_item_follow_recommend_0", R.layout.live_item_follow_recommend);
      sKeys.put("layout/live_item_person_header_info_0", R.layout.live_item_person_header_info);
      sKeys.put("layout/live_item_person_no_more_data_0", R.layout.live_item_person_no_more_data);
      sKeys.put("layout/live_item_person_replay_empty_0", R.layout.live_item_person_replay_empty);
      sKeys.put("layout/live_item_person_replay_list_0", R.layout.live_item_person_replay_list);
      sKeys.put("layout/live_item_subscribe_living_0", R.layout.live_item_subscribe_living);
      sKeys.put("layout/live_item_subscribe_recommend_0", R.layout.live_item_subscribe_recommend);
      sKeys.put("layout/live_item_task_grade_0", R.layout.live_item_task_grade);
      sKeys.put("layout/live_item_task_integration_0", R.layout.live_item_task_integration);
      sKeys.put("layout/live_item_task_watching_live_0", R.layout.live_item_task_watching_live);
      sKeys.put("layout/live_room_content_center_0", R.layout.live_room_content_center);
      sKeys.put("layout/live_room_content_header_0", R.layout.live_room_content_header);
      sKeys.put("layout/live_room_item_announcement_layout_0", R.layout.live_room_item_announcement_layout);
      sKeys.put("layout/live_room_item_message_layout_0", R.layout.live_room_item_message_layout);
      sKeys.put("layout/live_room_item_un_start_and_end_0", R.layout.live_room_item_un_start_and_end);
      sKeys.put("layout/live_room_page_state_0", R.layout.live_room_page_state);
      sKeys.put("layout/live_room_top_header_list_item_layout_0", R.layout.live_room_top_header_list_item_layout);
      sKeys.put("layout/live_subscribe_recommend_item_0", R.layout.live_subscribe_recommend_item);
      sKeys.put("layout/live_activity_live_room_0", R.layout.live_activity_live_room);
      sKeys.put("layout/live_room_content_bottom_0", R.layout.live_room_content_bottom);
    }
  }
}
