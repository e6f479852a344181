/*
 * Resolves data binding objects for this module's layouts and answers the reverse lookups the
 * Android data binding library asks of a mapper. A binding request carries a layout resource id,
 * which `INTERNAL_LAYOUT_ID_LOOKUP` turns into a dense internal number from 1 to 59. The root
 * view's tag is then checked, and `(number - 1) / 50` picks one of two helper methods, whose
 * `switch` confirms the tag string and builds the matching binding class. `getLayoutId` goes the
 * other way, from tag string to layout resource id, through `LayoutTagKeys`. `convertBrIdToString`
 * turns numeric variable ids into names through `BindingIdKeys`, and `collectDependencies` lists
 * the mappers of other modules and libraries.
 */
package com.heytap.yoli;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.databinding.ActivityAlbumBindingImpl;
import com.heytap.yoli.databinding.ActivityHtmlDetailBindingImpl;
import com.heytap.yoli.databinding.ActivityPlaybackDetailBindingImpl;
import com.heytap.yoli.databinding.ActivityPocketBoyBindingImpl;
import com.heytap.yoli.databinding.ActivityPrivacyBindingImpl;
import com.heytap.yoli.databinding.ActivityPublisherHomeBindingImpl;
import com.heytap.yoli.databinding.ActivityPushLandingPageBindingImpl;
import com.heytap.yoli.databinding.ActivityReportBindingImpl;
import com.heytap.yoli.databinding.ActivitySmallVideoDetailBindingImpl;
import com.heytap.yoli.databinding.ActivityTopicBindingImpl;
import com.heytap.yoli.databinding.AutoplayDetailTipBindingImpl;
import com.heytap.yoli.databinding.CommentBindingImpl;
import com.heytap.yoli.databinding.CommentSendViewBindingImpl;
import com.heytap.yoli.databinding.DetailRelativeVideoModeBindingImpl;
import com.heytap.yoli.databinding.DialogCommentBindingImpl;
import com.heytap.yoli.databinding.FragmentHtmlDetailBindingImpl;
import com.heytap.yoli.databinding.FragmentHtmlDetailH5ChannelBindingImpl;
import com.heytap.yoli.databinding.FragmentPushLandingPageBindingImpl;
import com.heytap.yoli.databinding.FragmentTopicBindingImpl;
import com.heytap.yoli.databinding.FragmentVideolistBindingImpl;
import com.heytap.yoli.databinding.FullscreenViewBindingImpl;
import com.heytap.yoli.databinding.HeaderBlackBgBindingImpl;
import com.heytap.yoli.databinding.ItemFragmentEndBindingImpl;
import com.heytap.yoli.databinding.ItemFragmentHeaderBindingImpl;
import com.heytap.yoli.databinding.ItemFragmentVideolistBindingImpl;
import com.heytap.yoli.databinding.ItemPlaybackEndLandBindingImpl;
import com.heytap.yoli.databinding.ItemPocketBoyBindingImpl;
import com.heytap.yoli.databinding.ItemPublisherListBindingImpl;
import com.heytap.yoli.databinding.ItemRelativeLongVideoRelationBindingImpl;
import com.heytap.yoli.databinding.ItemRelativeVideoBannerAdBindingImpl;
import com.heytap.yoli.databinding.ItemRelativeVideoEmptyBindingImpl;
import com.heytap.yoli.databinding.ItemRelativeVideoHeaderBindingImpl;
import com.heytap.yoli.databinding.ItemRelativeVideoSmallAdBigPicBindingImpl;
import com.heytap.yoli.databinding.ItemRelativeVideoSmallAdBindingImpl;
import com.heytap.yoli.databinding.ItemSmallItemPublisherListBindingImpl;
import com.heytap.yoli.databinding.ItemSmallVideoAdDetailBindingImpl;
import com.heytap.yoli.databinding.ItemSmallVideoAdDetailFixWidthBindingImpl;
import com.heytap.yoli.databinding.ItemSmallVideoDetailBindingImpl;
import com.heytap.yoli.databinding.ItemSmallVideoDetailNewBindingImpl;
import com.heytap.yoli.databinding.ItemSmallVideoInMainPageDetailBindingImpl;
import com.heytap.yoli.databinding.ItemTopicDescBindingImpl;
import com.heytap.yoli.databinding.ItemTopicPicBindingImpl;
import com.heytap.yoli.databinding.LayoutDetailLandRecommendBindingImpl;
import com.heytap.yoli.databinding.LayoutVarietyClassifyBindingImpl;
import com.heytap.yoli.databinding.LayoutVarietyClassifyItemBindingImpl;
import com.heytap.yoli.databinding.LayoutVarietyDetailBindingImpl;
import com.heytap.yoli.databinding.LayoutVideoAdervertBindingImpl;
import com.heytap.yoli.databinding.PocketCommentViewBindingImpl;
import com.heytap.yoli.databinding.PrivacyContentBindingImpl;
import com.heytap.yoli.databinding.PublisherHomeActionBarBindingImpl;
import com.heytap.yoli.databinding.PublisherHomeHeaderBindingImpl;
import com.heytap.yoli.databinding.PublisherHomeListviewBindingImpl;
import com.heytap.yoli.databinding.PublisherHomeNewHeaderBindingImpl;
import com.heytap.yoli.databinding.PublisherHomeNoDataBindingImpl;
import com.heytap.yoli.databinding.PublisherHomeRetryBindingImpl;
import com.heytap.yoli.databinding.RelativeBottomViewBindingImpl;
import com.heytap.yoli.databinding.RelativeVideoPlaybackEndLandBindingImpl;
import com.heytap.yoli.databinding.ReportItemBindingImpl;
import com.heytap.yoli.databinding.StandardTitleLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table is static and filled once, so all instances answer alike.
 * The internal numbers below are what the helper switches are keyed on, not the resource ids
 * themselves.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because `SparseIntArray.get` returns 0 for a missing key, and
   * `getDataBinder` reads 0 as "not a layout of this module". Renumbering a constant means moving
   * its case to the helper that covers the new value.
   */
  private static final int LAYOUT_ACTIVITYALBUM = 1;

  private static final int LAYOUT_ACTIVITYHTMLDETAIL = 2;

  private static final int LAYOUT_ACTIVITYPLAYBACKDETAIL = 3;

  private static final int LAYOUT_ACTIVITYPOCKETBOY = 4;

  private static final int LAYOUT_ACTIVITYPRIVACY = 5;

  private static final int LAYOUT_ACTIVITYPUBLISHERHOME = 6;

  private static final int LAYOUT_ACTIVITYPUSHLANDINGPAGE = 7;

  private static final int LAYOUT_ACTIVITYREPORT = 8;

  private static final int LAYOUT_ACTIVITYSMALLVIDEODETAIL = 9;

  private static final int LAYOUT_ACTIVITYTOPIC = 10;

  private static final int LAYOUT_AUTOPLAYDETAILTIP = 11;

  /**
   * Numbers must stay unique and contiguous. Two constants with the same value would make the
   * helper switch fail to compile, since case labels must be distinct.
   */
  private static final int LAYOUT_COMMENT = 12;

  private static final int LAYOUT_COMMENTSENDVIEW = 13;

  private static final int LAYOUT_DETAILRELATIVEVIDEOMODE = 14;

  private static final int LAYOUT_DIALOGCOMMENT = 15;

  private static final int LAYOUT_FRAGMENTHTMLDETAIL = 16;

  private static final int LAYOUT_FRAGMENTHTMLDETAILH5CHANNEL = 17;

  private static final int LAYOUT_FRAGMENTPUSHLANDINGPAGE = 18;

  private static final int LAYOUT_FRAGMENTTOPIC = 19;

  private static final int LAYOUT_FRAGMENTVIDEOLIST = 20;

  private static final int LAYOUT_FULLSCREENVIEW = 21;

  private static final int LAYOUT_HEADERBLACKBG = 22;

  private static final int LAYOUT_ITEMFRAGMENTEND = 23;

  private static final int LAYOUT_ITEMFRAGMENTHEADER = 24;

  private static final int LAYOUT_ITEMFRAGMENTVIDEOLIST = 25;

  private static final int LAYOUT_ITEMPLAYBACKENDLAND = 26;

  private static final int LAYOUT_ITEMPOCKETBOY = 27;

  private static final int LAYOUT_ITEMPUBLISHERLIST = 28;

  private static final int LAYOUT_ITEMRELATIVELONGVIDEORELATION = 29;

  private static final int LAYOUT_ITEMRELATIVEVIDEOBANNERAD = 30;

  private static final int LAYOUT_ITEMRELATIVEVIDEOEMPTY = 31;

  private static final int LAYOUT_ITEMRELATIVEVIDEOHEADER = 32;

  private static final int LAYOUT_ITEMRELATIVEVIDEOSMALLAD = 33;

  private static final int LAYOUT_ITEMRELATIVEVIDEOSMALLADBIGPIC = 34;

  private static final int LAYOUT_ITEMSMALLITEMPUBLISHERLIST = 35;

  private static final int LAYOUT_ITEMSMALLVIDEOADDETAIL = 36;

  private static final int LAYOUT_ITEMSMALLVIDEOADDETAILFIXWIDTH = 37;

  private static final int LAYOUT_ITEMSMALLVIDEODETAIL = 38;

  private static final int LAYOUT_ITEMSMALLVIDEODETAILNEW = 39;

  private static final int LAYOUT_ITEMSMALLVIDEOINMAINPAGEDETAIL = 40;

  private static final int LAYOUT_ITEMTOPICDESC = 41;

  private static final int LAYOUT_ITEMTOPICPIC = 42;

  private static final int LAYOUT_LAYOUTDETAILLANDRECOMMEND = 43;

  private static final int LAYOUT_LAYOUTVARIETYCLASSIFY = 44;

  private static final int LAYOUT_LAYOUTVARIETYCLASSIFYITEM = 45;

  private static final int LAYOUT_LAYOUTVARIETYDETAIL = 46;

  private static final int LAYOUT_LAYOUTVIDEOADERVERT = 47;

  private static final int LAYOUT_POCKETCOMMENTVIEW = 48;

  private static final int LAYOUT_PRIVACYCONTENT = 49;

  /**
   * Value 50 is the last one the first helper handles: (50 - 1) / 50 = 0, so it dispatches to
   * `internalGetViewDataBinding0`.
   */
  private static final int LAYOUT_PUBLISHERHOMEACTIONBAR = 50;

  /**
   * Value 51 is the first one handled by the second helper: (51 - 1) / 50 = 1, so its case lives
   * in `internalGetViewDataBinding1` rather than in the first helper.
   */
  private static final int LAYOUT_PUBLISHERHOMEHEADER = 51;

  private static final int LAYOUT_PUBLISHERHOMELISTVIEW = 52;

  private static final int LAYOUT_PUBLISHERHOMENEWHEADER = 53;

  private static final int LAYOUT_PUBLISHERHOMENODATA = 54;

  private static final int LAYOUT_PUBLISHERHOMERETRY = 55;

  private static final int LAYOUT_RELATIVEBOTTOMVIEW = 56;

  private static final int LAYOUT_RELATIVEVIDEOPLAYBACKENDLAND = 57;

  private static final int LAYOUT_REPORTITEM = 58;

  /**
   * The highest internal number, 59; (59 - 1) / 50 = 1. A 101st layout would give bucket 2, which
   * the dispatch `switch` in `getDataBinder` does not handle.
   */
  private static final int LAYOUT_STANDARDTITLELAYOUT = 59;

  /**
   * Maps `R.layout` resource ids to the internal numbers above. The initial capacity of 59 matches
   * the number of `put` calls in the static block, so it should not need to grow while being
   * filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(59);

  static {
    // Every layout registered here needs a case with the same internal number in one of the
    // helpers, and a tag entry in `LayoutTagKeys`. Otherwise a lookup returns null, or
    // `getLayoutId` returns 0 for its tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album, LAYOUT_ACTIVITYALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_html_detail, LAYOUT_ACTIVITYHTMLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_playback_detail, LAYOUT_ACTIVITYPLAYBACKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pocket_boy, LAYOUT_ACTIVITYPOCKETBOY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publisher_home, LAYOUT_ACTIVITYPUBLISHERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_push_landing_page, LAYOUT_ACTIVITYPUSHLANDINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_small_video_detail, LAYOUT_ACTIVITYSMALLVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic, LAYOUT_ACTIVITYTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.autoplay_detail_tip, LAYOUT_AUTOPLAYDETAILTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment, LAYOUT_COMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_send_view, LAYOUT_COMMENTSENDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_relative_video_mode, LAYOUT_DETAILRELATIVEVIDEOMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_comment, LAYOUT_DIALOGCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_html_detail, LAYOUT_FRAGMENTHTMLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_html_detail_h5_channel, LAYOUT_FRAGMENTHTMLDETAILH5CHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_push_landing_page, LAYOUT_FRAGMENTPUSHLANDINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_topic, LAYOUT_FRAGMENTTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_videolist, LAYOUT_FRAGMENTVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fullscreen_view, LAYOUT_FULLSCREENVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_black_bg, LAYOUT_HEADERBLACKBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_end, LAYOUT_ITEMFRAGMENTEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_header, LAYOUT_ITEMFRAGMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_videolist, LAYOUT_ITEMFRAGMENTVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playback_end_land, LAYOUT_ITEMPLAYBACKENDLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pocket_boy, LAYOUT_ITEMPOCKETBOY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_publisher_list, LAYOUT_ITEMPUBLISHERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_relative_long_video_relation, LAYOUT_ITEMRELATIVELONGVIDEORELATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_relative_video_banner_ad, LAYOUT_ITEMRELATIVEVIDEOBANNERAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_relative_video_empty, LAYOUT_ITEMRELATIVEVIDEOEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_relative_video_header, LAYOUT_ITEMRELATIVEVIDEOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_relative_video_small_ad, LAYOUT_ITEMRELATIVEVIDEOSMALLAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_relative_video_small_ad_big_pic, LAYOUT_ITEMRELATIVEVIDEOSMALLADBIGPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_small_item_publisher_list, LAYOUT_ITEMSMALLITEMPUBLISHERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_small_video_ad_detail, LAYOUT_ITEMSMALLVIDEOADDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_small_video_ad_detail_fix_width, LAYOUT_ITEMSMALLVIDEOADDETAILFIXWIDTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_small_video_detail, LAYOUT_ITEMSMALLVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_small_video_detail_new, LAYOUT_ITEMSMALLVIDEODETAILNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_small_video_in_main_page_detail, LAYOUT_ITEMSMALLVIDEOINMAINPAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic_desc, LAYOUT_ITEMTOPICDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic_pic, LAYOUT_ITEMTOPICPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_detail_land_recommend, LAYOUT_LAYOUTDETAILLANDRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_variety_classify, LAYOUT_LAYOUTVARIETYCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_variety_classify_item, LAYOUT_LAYOUTVARIETYCLASSIFYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_variety_detail, LAYOUT_LAYOUTVARIETYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_adervert, LAYOUT_LAYOUTVIDEOADERVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pocket_comment_view, LAYOUT_POCKETCOMMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_content, LAYOUT_PRIVACYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publisher_home_action_bar, LAYOUT_PUBLISHERHOMEACTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publisher_home_header, LAYOUT_PUBLISHERHOMEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publisher_home_listview, LAYOUT_PUBLISHERHOMELISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publisher_home_new_header, LAYOUT_PUBLISHERHOMENEWHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publisher_home_no_data, LAYOUT_PUBLISHERHOMENODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publisher_home_retry, LAYOUT_PUBLISHERHOMERETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.relative_bottom_view, LAYOUT_RELATIVEBOTTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.relative_video_playback_end_land, LAYOUT_RELATIVEVIDEOPLAYBACKENDLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_item, LAYOUT_REPORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.standard_title_layout, LAYOUT_STANDARDTITLELAYOUT);
  }

  /**
   * Handles internal numbers 1 through 50. Each case accepts only the exact tag string for its
   * layout and otherwise throws, so a view whose tag was replaced, or that came from another
   * layout, fails loudly instead of getting the wrong binding class.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The `switch` is on the internal number, not on the resource id. Resource ids are not
    // compile-time constants in every build setup, while the internal numbers always are.
    switch(internalId) {
      case  LAYOUT_ACTIVITYALBUM: {
        // The literal is the receiver of `equals`, so a tag that is not a `String`, such as a
        // `View` or an `Integer`, simply compares false and falls through to the throw. It never
        // causes a `ClassCastException`.
        if ("layout/activity_album_0".equals(tag)) {
          return new ActivityAlbumBindingImpl(component, view);
        }
        // The message includes the tag that was actually found, which is the fastest clue when a
        // layout file has been edited and its root tag no longer matches the expected
        // "layout/activity_album_0".
        throw new IllegalArgumentException("The tag for activity_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTMLDETAIL: {
        if ("layout/activity_html_detail_0".equals(tag)) {
          return new ActivityHtmlDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_html_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYBACKDETAIL: {
        if ("layout/activity_playback_detail_0".equals(tag)) {
          return new ActivityPlaybackDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_playback_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOCKETBOY: {
        if ("layout/activity_pocket_boy_0".equals(tag)) {
          return new ActivityPocketBoyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pocket_boy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVACY: {
        if ("layout/activity_privacy_0".equals(tag)) {
          return new ActivityPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUBLISHERHOME: {
        if ("layout/activity_publisher_home_0".equals(tag)) {
          return new ActivityPublisherHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_publisher_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUSHLANDINGPAGE: {
        if ("layout/activity_push_landing_page_0".equals(tag)) {
          return new ActivityPushLandingPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_push_landing_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPORT: {
        if ("layout/activity_report_0".equals(tag)) {
          return new ActivityReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMALLVIDEODETAIL: {
        if ("layout/activity_small_video_detail_0".equals(tag)) {
          return new ActivitySmallVideoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_small_video_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOPIC: {
        if ("layout/activity_topic_0".equals(tag)) {
          return new ActivityTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTOPLAYDETAILTIP: {
        if ("layout/autoplay_detail_tip_0".equals(tag)) {
          return new AutoplayDetailTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for autoplay_detail_tip is invalid. Received: " + tag);
      }
      // The shortest layout name gives the tag "layout/comment_0". Every tag follows "layout/"
      // plus the layout name plus "_0", and the same strings appear as keys in `LayoutTagKeys`.
      case  LAYOUT_COMMENT: {
        if ("layout/comment_0".equals(tag)) {
          return new CommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTSENDVIEW: {
        if ("layout/comment_send_view_0".equals(tag)) {
          return new CommentSendViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_send_view is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILRELATIVEVIDEOMODE: {
        if ("layout/detail_relative_video_mode_0".equals(tag)) {
          return new DetailRelativeVideoModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_relative_video_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMENT: {
        if ("layout/dialog_comment_0".equals(tag)) {
          return new DialogCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHTMLDETAIL: {
        if ("layout/fragment_html_detail_0".equals(tag)) {
          return new FragmentHtmlDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_html_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHTMLDETAILH5CHANNEL: {
        if ("layout/fragment_html_detail_h5_channel_0".equals(tag)) {
          return new FragmentHtmlDetailH5ChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_html_detail_h5_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPUSHLANDINGPAGE: {
        if ("layout/fragment_push_landing_page_0".equals(tag)) {
          return new FragmentPushLandingPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_push_landing_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOPIC: {
        if ("layout/fragment_topic_0".equals(tag)) {
          return new FragmentTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOLIST: {
        if ("layout/fragment_videolist_0".equals(tag)) {
          return new FragmentVideolistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_videolist is invalid. Received: " + tag);
      }
      case  LAYOUT_FULLSCREENVIEW: {
        if ("layout/fullscreen_view_0".equals(tag)) {
          return new FullscreenViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fullscreen_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERBLACKBG: {
        if ("layout/header_black_bg_0".equals(tag)) {
          return new HeaderBlackBgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_black_bg is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTEND: {
        if ("layout/item_fragment_end_0".equals(tag)) {
          return new ItemFragmentEndBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_end is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHEADER: {
        if ("layout/item_fragment_header_0".equals(tag)) {
          return new ItemFragmentHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTVIDEOLIST: {
        if ("layout/item_fragment_videolist_0".equals(tag)) {
          return new ItemFragmentVideolistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_videolist is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYBACKENDLAND: {
        if ("layout/item_playback_end_land_0".equals(tag)) {
          return new ItemPlaybackEndLandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_playback_end_land is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOCKETBOY: {
        if ("layout/item_pocket_boy_0".equals(tag)) {
          return new ItemPocketBoyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pocket_boy is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPUBLISHERLIST: {
        if ("layout/item_publisher_list_0".equals(tag)) {
          return new ItemPublisherListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_publisher_list is invalid. Received: " + tag);
      }
      // As in every case, a matching tag constructs a new binding object on each call. Nothing is
      // cached here, so calling twice for the same view yields two binding instances.
      case  LAYOUT_ITEMRELATIVELONGVIDEORELATION: {
        if ("layout/item_relative_long_video_relation_0".equals(tag)) {
          return new ItemRelativeLongVideoRelationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_relative_long_video_relation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRELATIVEVIDEOBANNERAD: {
        if ("layout/item_relative_video_banner_ad_0".equals(tag)) {
          return new ItemRelativeVideoBannerAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_relative_video_banner_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRELATIVEVIDEOEMPTY: {
        if ("layout/item_relative_video_empty_0".equals(tag)) {
          return new ItemRelativeVideoEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_relative_video_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRELATIVEVIDEOHEADER: {
        if ("layout/item_relative_video_header_0".equals(tag)) {
          return new ItemRelativeVideoHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_relative_video_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRELATIVEVIDEOSMALLAD: {
        if ("layout/item_relative_video_small_ad_0".equals(tag)) {
          return new ItemRelativeVideoSmallAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_relative_video_small_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRELATIVEVIDEOSMALLADBIGPIC: {
        if ("layout/item_relative_video_small_ad_big_pic_0".equals(tag)) {
          return new ItemRelativeVideoSmallAdBigPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_relative_video_small_ad_big_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSMALLITEMPUBLISHERLIST: {
        if ("layout/item_small_item_publisher_list_0".equals(tag)) {
          return new ItemSmallItemPublisherListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_small_item_publisher_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSMALLVIDEOADDETAIL: {
        if ("layout/item_small_video_ad_detail_0".equals(tag)) {
          return new ItemSmallVideoAdDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_small_video_ad_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSMALLVIDEOADDETAILFIXWIDTH: {
        if ("layout/item_small_video_ad_detail_fix_width_0".equals(tag)) {
          return new ItemSmallVideoAdDetailFixWidthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_small_video_ad_detail_fix_width is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSMALLVIDEODETAIL: {
        if ("layout/item_small_video_detail_0".equals(tag)) {
          return new ItemSmallVideoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_small_video_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSMALLVIDEODETAILNEW: {
        if ("layout/item_small_video_detail_new_0".equals(tag)) {
          return new ItemSmallVideoDetailNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_small_video_detail_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSMALLVIDEOINMAINPAGEDETAIL: {
        if ("layout/item_small_video_in_main_page_detail_0".equals(tag)) {
          return new ItemSmallVideoInMainPageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_small_video_in_main_page_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOPICDESC: {
        if ("layout/item_topic_desc_0".equals(tag)) {
          return new ItemTopicDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_desc is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOPICPIC: {
        if ("layout/item_topic_pic_0".equals(tag)) {
          return new ItemTopicPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDETAILLANDRECOMMEND: {
        if ("layout/layout_detail_land_recommend_0".equals(tag)) {
          return new LayoutDetailLandRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_detail_land_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVARIETYCLASSIFY: {
        if ("layout/layout_variety_classify_0".equals(tag)) {
          return new LayoutVarietyClassifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_variety_classify is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVARIETYCLASSIFYITEM: {
        if ("layout/layout_variety_classify_item_0".equals(tag)) {
          return new LayoutVarietyClassifyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_variety_classify_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVARIETYDETAIL: {
        if ("layout/layout_variety_detail_0".equals(tag)) {
          return new LayoutVarietyDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_variety_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIDEOADERVERT: {
        if ("layout/layout_video_adervert_0".equals(tag)) {
          return new LayoutVideoAdervertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_adervert is invalid. Received: " + tag);
      }
      case  LAYOUT_POCKETCOMMENTVIEW: {
        if ("layout/pocket_comment_view_0".equals(tag)) {
          return new PocketCommentViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pocket_comment_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PRIVACYCONTENT: {
        if ("layout/privacy_content_0".equals(tag)) {
          return new PrivacyContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for privacy_content is invalid. Received: " + tag);
      }
      // Last case of the first helper, internal number 50. Anything added after it with a number
      // above 50 belongs in `internalGetViewDataBinding1`.
      case  LAYOUT_PUBLISHERHOMEACTIONBAR: {
        if ("layout/publisher_home_action_bar_0".equals(tag)) {
          return new PublisherHomeActionBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for publisher_home_action_bar is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal number with no case here. From `getDataBinder` that cannot
    // happen, because only values 1 to 50 are routed to this helper.
    return null;
  }

  /**
   * Handles internal numbers 51 through 59 and follows the same tag-checking rule as the first
   * helper: an exact tag match constructs the binding, and any other tag throws
   * `IllegalArgumentException`.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Internal number 51 routes here, because (51 - 1) / 50 = 1.
      case  LAYOUT_PUBLISHERHOMEHEADER: {
        if ("layout/publisher_home_header_0".equals(tag)) {
          return new PublisherHomeHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for publisher_home_header is invalid. Received: " + tag);
      }
      case  LAYOUT_PUBLISHERHOMELISTVIEW: {
        if ("layout/publisher_home_listview_0".equals(tag)) {
          return new PublisherHomeListviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for publisher_home_listview is invalid. Received: " + tag);
      }
      case  LAYOUT_PUBLISHERHOMENEWHEADER: {
        if ("layout/publisher_home_new_header_0".equals(tag)) {
          return new PublisherHomeNewHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for publisher_home_new_header is invalid. Received: " + tag);
      }
      case  LAYOUT_PUBLISHERHOMENODATA: {
        if ("layout/publisher_home_no_data_0".equals(tag)) {
          return new PublisherHomeNoDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for publisher_home_no_data is invalid. Received: " + tag);
      }
      case  LAYOUT_PUBLISHERHOMERETRY: {
        if ("layout/publisher_home_retry_0".equals(tag)) {
          return new PublisherHomeRetryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for publisher_home_retry is invalid. Received: " + tag);
      }
      case  LAYOUT_RELATIVEBOTTOMVIEW: {
        if ("layout/relative_bottom_view_0".equals(tag)) {
          return new RelativeBottomViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for relative_bottom_view is invalid. Received: " + tag);
      }
      case  LAYOUT_RELATIVEVIDEOPLAYBACKENDLAND: {
        if ("layout/relative_video_playback_end_land_0".equals(tag)) {
          return new RelativeVideoPlaybackEndLandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for relative_video_playback_end_land is invalid. Received: " + tag);
      }
      case  LAYOUT_REPORTITEM: {
        if ("layout/report_item_0".equals(tag)) {
          return new ReportItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for report_item is invalid. Received: " + tag);
      }
      // Internal number 59 is the last registered layout; (59 - 1) / 50 = 1, which still lands in
      // this helper.
      case  LAYOUT_STANDARDTITLELAYOUT: {
        if ("layout/standard_title_layout_0".equals(tag)) {
          return new StandardTitleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for standard_title_layout is invalid. Received: " + tag);
      }
    }
    // Reached only if an internal number below 51 or above 59 were passed in, which
    // `getDataBinder`'s bucket arithmetic never does.
    return null;
  }

  /**
   * Single-root-view entry point. An unknown layout yields null, while a known layout with a
   * missing or mismatched tag throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered resource id comes back as 0, the default of `SparseIntArray.get`, and that
    // is why the internal numbers start at 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts not registered here skip all checks and return null. That includes layouts of the
    // modules listed in `collectDependencies`.
    if(localizedLayoutId > 0) {
      // The root view's tag is where the expected "layout/..._0" string must sit. It is read once
      // and passed to the helper, which compares it against its own literal.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag is rejected before dispatch, so the helpers never see null. Note that this is
        // a `RuntimeException`, while a wrong non-null tag raises `IllegalArgumentException` in
        // the helper.
        throw new RuntimeException("view must have a tag");
      }
      // Splits the 59 internal numbers into groups of 50. Number 1 gives (0) / 50 = 0, number 50
      // gives 49 / 50 = 0, number 51 gives 50 / 50 = 1, and number 59 gives 58 / 50 = 1.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned both for unregistered layouts and for any bucket outside 0 and 1.
    return null;
  }

  /**
   * Multi-root-view entry point, taking an array of root views. The layout id goes through the
   * same table as the single-view variant, and the tag is read from the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so `views[0]` below is always in
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is inspected. The other entries of the array are not read
      // by this method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view method, a registered layout whose first view has no tag throws
        // rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      // This `switch` has no cases, so for a registered layout with a non-null tag the method
      // still returns null. No layout of this module is bound through the multi-view path here.
      switch((localizedLayoutId - 1) / 50) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its `R.layout` resource id. Null and unknown tags
   * both give 0. For example, "layout/report_item_0" gives `R.layout.report_item`, while
   * "layout/report_item_1" gives 0 because only "_0" tags are registered.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map lookup so that a null tag gives 0 without touching the map. It also
    // keeps the result consistent with the unknown-tag case.
    if (tag == null) {
      return 0;
    }
    // The first call initialises `LayoutTagKeys` and fills its map. The null check on the next
    // line matters because unboxing a missing `Integer` would throw `NullPointerException`.
    Integer tmpVal = LayoutTagKeys.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding variable id into its name through `BindingIdKeys`. An id with no entry
   * yields null, because `SparseArray.get` returns null for absent keys. For example, 38 gives
   * "item" and 105 gives null.
   */
  @Override
  public String convertBrIdToString(int id) {
    String tmpVal = BindingIdKeys.sKeys.get(id);
    return tmpVal;
  }

  /**
   * Returns the mappers of other modules and libraries whose layouts this mapper does not
   * register. Each call builds a fresh list of new mapper instances; the capacity of 24 matches
   * the number of `add` calls below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(24);
    // The data binding base adapters mapper comes first; the rest follow in the order written.
    // Callers that walk this list see them in that order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.heytap.browser.video.common.DataBinderMapperImpl());
    result.add(new com.heytap.live.DataBinderMapperImpl());
    result.add(new com.heytap.live.plugin.youthmode.DataBinderMapperImpl());
    result.add(new com.heytap.livecommon.DataBinderMapperImpl());
    result.add(new com.heytap.longvideo.common.DataBinderMapperImpl());
    result.add(new com.heytap.longvideo.core.DataBinderMapperImpl());
    result.add(new com.heytap.playerwrapper.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.flutter.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.maintab.ui.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.mine.ui.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.network_observer.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.plugin.localvideo.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.plugin.maintab.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.plugin.maintabact.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.plugin.mine.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.plugin.searchvideo.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.plugin.varietyvideo.DataBinderMapperImpl());
    result.add(new com.heytap.yoli.plugin.youthmode.DataBinderMapperImpl());
    result.add(new com.heytap.yolilivetab.DataBinderMapperImpl());
    result.add(new com.yy.mobile.framework.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the variable-id-to-name table. The JVM initialises a nested class on first use, so
   * the table is filled on the first `convertBrIdToString` call rather than when the outer class
   * loads.
   */
  private static class BindingIdKeys {
    /**
     * Keys are the numeric variable ids, dense from 0 to 104; values are the variable names used
     * in layout expressions.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(106);

    static {
      // Id 0, "_all", is the data binding library's id for "every property", used when a change
      // notification covers all fields at once.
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
      sKeys.put(17, "mode");
      sKeys.put(18, "historyDate");
      sKeys.put(19, "signText");
      sKeys.put(20, "isLast");
      sKeys.put(21, "isVisible");
      sKeys.put(22, "isEnd");
      sKeys.put(23, "isSign");
      sKeys.put(24, "longVideo");
      sKeys.put(25, "loadingViewStatus");
      sKeys.put(26, "hotWords");
      sKeys.put(27, "darkWord");
      sKeys.put(28, "uiStatus");
      sKeys.put(29, "isFirst");
      sKeys.put(30, "hisWords");
      sKeys.put(31, "realTimeInfo");
      sKeys.put(32, "pos");
      sKeys.put(33, "imgview");
      sKeys.put(34, "hotSpotPic");
      sKeys.put(35, "searchStatus");
      sKeys.put(36, "isFirstItem");
      sKeys.put(37, "viewCntTextView");
      sKeys.put(38, "item");
      sKeys.put(39, "colorfulTheme");
      sKeys.put(40, "publisherInfo");
      sKeys.put(41, "iconLeftUrl");
      sKeys.put(42, "posterItem");
      sKeys.put(43, "isImmersion");
      sKeys.put(44, "textColor");
      sKeys.put(45, "annountInfo");
      sKeys.put(46, "isShow");
      sKeys.put(47, "loadingViewType");
      sKeys.put(48, "slideTopicItem");
      sKeys.put(49, "channelDoodle");
      sKeys.put(50, "posterGroup");
      sKeys.put(51, "iconUrl");
      sKeys.put(52, "relationInfo");
      sKeys.put(53, "groupName");
      sKeys.put(54, "adapter");
      // Names are stored exactly as declared, odd spellings included. A lookup returns this string
      // unchanged, so renaming a variable means changing both the id and the stored name together.
      sKeys.put(55, "groupPosition");
      sKeys.put(56, "viewModel");
      sKeys.put(57, "spanSizeLookup");
      sKeys.put(58, "childObservableList");
      sKeys.put(59, "model");
      sKeys.put(60, "indicatorLength");
      sKeys.put(61, "versionDesc");
      sKeys.put(62, "cacheSize");
      sKeys.put(63, "isLoadingView");
      sKeys.put(64, "isShowDeveloper");
      sKeys.put(65, "replyComment");
      sKeys.put(66, "isColorOS3");
      sKeys.put(67, "versionName");
      sKeys.put(68, "pisition");
      sKeys.put(69, "errorCodeNum");
      sKeys.put(70, "typeLabelSelect");
      sKeys.put(71, "titleId");
      sKeys.put(72, "timeLabelSelect");
      sKeys.put(73, "errorCode");
      sKeys.put(74, "title");
      sKeys.put(75, "titleResId");
      sKeys.put(76, "timeLabels");
      sKeys.put(77, "pathLabels");
      sKeys.put(78, "bitmapWidth");
      sKeys.put(79, "bitmapHeight");
      sKeys.put(80, "isShowBackIcon");
      sKeys.put(81, "visibility");
      sKeys.put(82, "clientPushModel");
      sKeys.put(83, "pageId");
      sKeys.put(84, "url");
      sKeys.put(85, "metaData");
      sKeys.put(86, "size");
      sKeys.put(87, "sizeByte");
      sKeys.put(88, "isChoose");
      sKeys.put(89, "checkCallback");
      sKeys.put(90, "listener");
      sKeys.put(91, "binding");
      sKeys.put(92, "content");
      sKeys.put(93, "helper");
      sKeys.put(94, "reportInfo");
      sKeys.put(95, "inputEditable");
      sKeys.put(96, "visible");
      sKeys.put(97, "videoInfo");
      sKeys.put(98, "reportList");
      // "title1" and "title" (id 74) are separate entries. Names are matched as whole strings, so
      // ids 74 and 99 never resolve to each other.
      sKeys.put(99, "title1");
      sKeys.put(100, "isLoading");
      // "back_name" (101) and "backName" (103) are distinct keys with distinct ids, so both
      // spellings resolve, each to its own number.
      sKeys.put(101, "back_name");
      sKeys.put(102, "titleName");
      sKeys.put(103, "backName");
      // The last id is 104, the highest key in the table; any larger id has no name.
      sKeys.put(104, "sharecallback");
    }
  }

  /**
   * Holder for the tag-to-layout map used by `getLayoutId`. Like `BindingIdKeys`, it is filled on
   * first access through class initialisation, so the map costs nothing until a tag lookup
   * happens.
   */
  private static class LayoutTagKeys {
    /**
     * Holds one entry per layout registered in `INTERNAL_LAYOUT_ID_LOOKUP`, 59 in all. Each key
     * must equal, character for character, the literal its helper `switch` case compares against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(59);

    static {
      // Each key is "layout/" plus the layout name plus "_0", and each value is the same
      // `R.layout` id used as a key in `INTERNAL_LAYOUT_ID_LOOKUP`. A tag from here therefore
      // leads back, through `getLayoutId` and `getDataBinder`, to the case that accepts it.
      sKeys.put("layout/activity_album_0", R.layout.activity_album);
      sKeys.put("layout/activity_html_detail_0", R.layout.activity_html_detail);
      sKeys.put("layout/activity_playback_detail_0", R.layout.activity_playback_detail);
      sKeys.put("layout/activity_pocket_boy_0", R.layout.activity_pocket_boy);
      sKeys.put("layout/activity_privacy_0", R.layout.activity_privacy);
      sKeys.put("layout/activity_publisher_home_0", R.layout.activity_publisher_home);
      sKeys.put("layout/activity_push_landing_page_0", R.layout.activity_push_landing_page);
      sKeys.put("layout/activity_report_0", R.layout.activity_report);
      sKeys.put("layout/activity_small_video_detail_0", R.layout.activity_small_video_detail);
      sKeys.put("layout/activity_topic_0", R.layout.activity_topic);
      sKeys.put("layout/autoplay_detail_tip_0", R.layout.autoplay_detail_tip);
      // Keys are exact strings, so "layout/comment_0" and "layout/comment_send_view_0" (next
      // entry) cannot collide even though one name is a prefix of the other.
      sKeys.put("layout/comment_0", R.layout.comment);
      sKeys.put("layout/comment_send_view_0", R.layout.comment_send_view);
      sKeys.put("layout/detail_relative_video_mode_0", R.layout.detail_relative_video_mode);
      sKeys.put("layout/dialog_comment_0", R.layout.dialog_comment);
      sKeys.put("layout/fragment_html_detail_0", R.layout.fragment_html_detail);
      sKeys.put("layout/fragment_html_detail_h5_channel_0", R.layout.fragment_html_detail_h5_channel);
      sKeys.put("layout/fragment_push_landing_page_0", R.layout.fragment_push_landing_page);
      sKeys.put("layout/fragment_topic_0", R.layout.fragment_topic);
      sKeys.put("layout/fragment_videolist_0", R.layout.fragment_videolist);
      sKeys.put("layout/fullscreen_view_0", R.layout.fullscreen_view);
      sKeys.put("layout/header_black_bg_0", R.layout.header_black_bg);
      sKeys.put("layout/item_fragment_end_0", R.layout.item_fragment_end);
      sKeys.put("layout/item_fragment_header_0", R.layout.item_fragment_header);
      sKeys.put("layout/item_fragment_videolist_0", R.layout.item_fragment_videolist);
      sKeys.put("layout/item_playback_end_land_0", R.layout.item_playback_end_land);
      sKeys.put("layout/item_pocket_boy_0", R.layout.item_pocket_boy);
      sKeys.put("layout/item_publisher_list_0", R.layout.item_publisher_list);
      sKeys.put("layout/item_relative_long_video_relation_0", R.layout.item_relative_long_video_relation);
      sKeys.put("layout/item_relative_video_banner_ad_0", R.layout.item_relative_video_banner_ad);
      sKeys.put("layout/item_relative_video_empty_0", R.layout.item_relative_video_empty);
      sKeys.put("layout/item_relative_video_header_0", R.layout.item_relative_video_header);
      sKeys.put("layout/item_relative_video_small_ad_0", R.layout.item_relative_video_small_ad);
      sKeys.put("layout/item_relative_video_small_ad_big_pic_0", R.layout.item_relative_video_small_ad_big_pic);
      sKeys.put("layout/item_small_item_publisher_list_0", R.layout.item_small_item_publisher_list);
      sKeys.put("layout/item_small_video_ad_detail_0", R.layout.item_small_video_ad_detail);
      sKeys.put("layout/item_small_video_ad_detail_fix_width_0", R.layout.item_small_video_ad_detail_fix_width);
      sKeys.put("layout/item_small_video_detail_0", R.layout.item_small_video_detail);
      sKeys.put("layout/item_small_video_detail_new_0", R.layout.item_small_video_detail_new);
      sKeys.put("layout/item_small_video_in_main_page_detail_0", R.layout.item_small_video_in_main_page_detail);
      sKeys.put("layout/item_topic_desc_0", R.layout.item_topic_desc);
      sKeys.put("layout/item_topic_pic_0", R.layout.item_topic_pic);
      sKeys.put("layout/layout_detail_land_recommend_0", R.layout.layout_detail_land_recommend);
      sKeys.put("layout/layout_variety_classify_0", R.layout.layout_variety_classify);
      sKeys.put("layout/layout_variety_classify_item_0", R.layout.layout_variety_classify_item);
      sKeys.put("layout/layout_variety_detail_0", R.layout.layout_variety_detail);
      sKeys.put("layout/layout_video_adervert_0", R.layout.layout_video_adervert);
      sKeys.put("layout/pocket_comment_view_0", R.layout.pocket_comment_view);
      sKeys.put("layout/privacy_content_0", R.layout.privacy_content);
      sKeys.put("layout/publisher_home_action_bar_0", R.layout.publisher_home_action_bar);
      // This and the entries after it belong to layouts whose internal numbers run from 51 to 59,
      // served by `internalGetViewDataBinding1`. The map itself does not care about that split.
      sKeys.put("layout/publisher_home_header_0", R.layout.publisher_home_header);
      sKeys.put("layout/publisher_home_listview_0", R.layout.publisher_home_listview);
      sKeys.put("layout/publisher_home_new_header_0", R.layout.publisher_home_new_header);
      sKeys.put("layout/publisher_home_no_data_0", R.layout.publisher_home_no_data);
      sKeys.put("layout/publisher_home_retry_0", R.layout.publisher_home_retry);
      sKeys.put("layout/relative_bottom_view_0", R.layout.relative_bottom_view);
      sKeys.put("layout/relative_video_playback_end_land_0", R.layout.relative_video_playback_end_land);
      sKeys.put("layout/report_item_0", R.layout.report_item);
      // Last of the 59 entries. Adding a layout means adding a line here, a constant, a `put` in
      // the outer static block, and a case in the right helper.
      sKeys.put("layout/standard_title_layout_0", R.layout.standard_title_layout);
    }
  }
}
