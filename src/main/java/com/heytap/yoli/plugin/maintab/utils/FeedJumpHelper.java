/*
 * Routes clicks on feed items to the matching destination and reports a click statistic for most
 * of them. The general jump for a FeedsVideoInterestInfo picks a path by style type. Ads go to
 * jumpToAdsDetail, sowing banners to jumpToBanner, small videos to jumpToSmallVideo with the
 * surrounding hots list, and everything else to jumpToVideoDetail. The shorter jump overloads only
 * fill in defaults and funnel into that dispatcher. Announcements open a URL through PluginBridge
 * and publishers open a home page. Channel-level small-video and small-video ad entry points are
 * also exposed for callers that go around the dispatcher. All methods are static and share no
 * state.
 */
package com.heytap.yoli.plugin.maintab.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.Constants.CommonConstantsEnum;
import com.heytap.mid_kit.common.ad.AdClickType;
import com.heytap.mid_kit.common.ad.AdHelper;
import com.heytap.mid_kit.common.ad.InstantAppOpenHelper;
import com.heytap.mid_kit.common.ad.stat.DailyAdCounter;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.operator.SowingItemOperator;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.utils.ActivityJumpUtils;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.yoli.network_observer.NetworkUtils2;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AdEntity;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AnnounceInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Item;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PagePositionInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;
import com.heytap.yoli.pluginmanager.plugin_api.constants.PageEnterType;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 场景跳转辅助类
 */
public class FeedJumpHelper {
    private static final String TAG = "h";

    /**
     * Opens the announcement's URL first, then logs the click with channel id, jump value, fromId
     * and list position; announceInfo is read by both calls, so it must not be null.
     */
    public static void jump(Activity context, AnnounceInfo announceInfo, String fromPage, int fromId, int position) {
        PluginBridge.pluginOpenTartTab(context, announceInfo.getUrl(), true, false);
        FeedStatReporter.clickAnnounceInfo(context, announceInfo.getChannelId(), 0, fromPage, 0,
                announceInfo.getId(), announceInfo.getJumpvalue(), fromId, position);
    }

    /**
     * Comment and recommendation entry: passes no hots list, fromPosition 0 and null tabId and
     * adPosId. Because hots is null, a small-video item reached through here stops at the
     * empty-list check in jumpToSmallVideo.
     */
    public static void jump(Context context, FeedsVideoInterestInfo feedsVideoInterestInfo, ComeFromType comeFromType, int fromId, boolean iscomment, boolean isRecommended, boolean isFromXmlyDeepLink, long newReplyCount, int position, int subPosition, String sourcePage, int channelId, int subChannelId) {
        jump(context, null, feedsVideoInterestInfo, comeFromType, fromId, iscomment, isRecommended, isFromXmlyDeepLink, newReplyCount, position, 0, subPosition, sourcePage, null, null, channelId, subChannelId);
    }

    /**
     * Banner entry that carries fromPosition, which jumpToBanner uses as the index into the sowing
     * items, and tabId, which goes into the banner action params. All comment and deep-link flags
     * are off and fromId is 0.
     */
    public static void jump(Context context, FeedsVideoInterestInfo feedsVideoInterestInfo, ComeFromType comeFromType, int position, int fromPosition, int subPosition, String sourcePage, String tabId, int channelId, int subChannelId) {
        jump(context, null, feedsVideoInterestInfo, comeFromType, 0, false, false, false, 0L, position, fromPosition, subPosition, sourcePage, tabId, null, channelId, subChannelId);
    }


    /**
     * Fills fromId 0 and all flags false; the trailing string is handed to the dispatcher in its
     * final adSource slot, while the dispatcher's adPosId parameter receives null.
     */
    public static void jump(Context context, FeedsVideoInterestInfo feedsVideoInterestInfo, ComeFromType comeFromType, int position, int subPosition, String sourcePage, int channelId, int subChannelId, String adPosId) {
        jump(context, null, feedsVideoInterestInfo, comeFromType, 0, false, false, false, 0L, position, 0, subPosition, sourcePage, null, null, channelId, subChannelId, adPosId);
    }

    /**
     * Same as the previous overload, except that fromId is 1 rather than 0 and isFromXmlyDeepLink
     * is passed through, which decides how light-app video ads open in jumpToAdsDetail.
     */
    public static void jump(Context context, FeedsVideoInterestInfo feedsVideoInterestInfo, ComeFromType comeFromType, int position, int subPosition, String sourcePage, int channelId, int subChannelId, String adPosId, boolean isFromXmlyDeepLink) {
        jump(context, null, feedsVideoInterestInfo, comeFromType, 1, false, false, isFromXmlyDeepLink, 0L, position, 0, subPosition, sourcePage, null, null, channelId, subChannelId, adPosId);
    }

    /**
     * Full form without adSource, which is fixed to "horizontalFeed"; apart from the dispatcher
     * itself, this is the only overload that accepts a hots list.
     */
    public static void jump(Context context, ArrayList<FeedsVideoInterestInfo> hots, FeedsVideoInterestInfo feedsVideoInterestInfo, ComeFromType comeFromType, int fromId, boolean iscomment, boolean isRecommended, boolean isFromXmlyDeepLink, long newReplyCount, int position, int fromPosition, int subPosition, String sourcePage, String tabId, String adPosId, int channelId, int subChannelId) {
        jump(context, hots, feedsVideoInterestInfo, comeFromType, fromId, iscomment, isRecommended, isFromXmlyDeepLink, newReplyCount, position, fromPosition, subPosition, sourcePage, tabId, adPosId, channelId, subChannelId, "horizontalFeed");
    }

    /**
     * Checks style types in a fixed order, so an item matching both the ad and the banner test is
     * treated as an ad. The banner and small-video branches cast context to Activity, so callers
     * must pass an Activity for those styles. feedsVideoInterestInfo must be non-null for every
     * branch.
     */
    public static void jump(Context context, ArrayList<FeedsVideoInterestInfo> hots, FeedsVideoInterestInfo feedsVideoInterestInfo, ComeFromType comeFromType, int fromId, boolean iscomment, boolean isRecommended, boolean isFromXmlyDeepLink, long newReplyCount, int position, int fromPosition, int subPosition, String sourcePage, String tabId, String adPosId, int channelId, int subChannelId, String adSource) {
        if (StyleHelper.Companion.isAdStyleType(feedsVideoInterestInfo.getStyleType())) {
            jumpToAdsDetail(context, feedsVideoInterestInfo, position, subPosition, sourcePage, channelId, subChannelId, adSource, isFromXmlyDeepLink);
        } else if (StyleHelper.Companion.isSowingBanner(feedsVideoInterestInfo.getStyleType())) {
            // The list position goes in as the banner's fromId, and fromPosition selects which
            // sowing item was tapped.
            jumpToBanner((Activity) context, feedsVideoInterestInfo, position, fromPosition, subPosition, sourcePage, tabId, channelId, subChannelId);
        } else if (StyleHelper.isSmallVideo(feedsVideoInterestInfo.getStyleType())) {
            // Small videos open the hots list at position with form id "2001" and the list
            // come-from type; this branch sends no click statistic of its own.
            jumpToSmallVideo((Activity) context, hots, position, CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SLIST, "2001", subPosition, sourcePage);
        } else {
            jumpToVideoDetail(context, feedsVideoInterestInfo, comeFromType, fromId, iscomment, isRecommended, isFromXmlyDeepLink, newReplyCount, position, subPosition, sourcePage, channelId, subChannelId);
        }
    }

    /**
     * Opens the publisher's home page, passing its id both as the publisher id and as a second id
     * argument. A null fromPage becomes empty, while an empty trackTag becomes null.
     */
    public static void jump(Context context, PublisherInfo publisherInfo, PageEnterType pageEnterType, String fromPage,
                            String trackTag) {
        ActivityJumpUtils.jumpToPublisherHomeActivity(context, publisherInfo.getId(), pageEnterType,
            publisherInfo.getName(), publisherInfo.getId(), StringUtils.nullToEmpty(fromPage),
            StringUtils.emptyToNull(trackTag),
            publisherInfo.getMediaSource());
    }

    /**
     * Runs the tapped sowing item's action with tab_id and a "ListBanner" source, then reports the
     * click as a "Carousel" detail visit that includes the sowing id and picture value. A null
     * entry at fromPosition ends the method before anything opens or is reported.
     */
    private static void jumpToBanner(Activity activity, FeedsVideoInterestInfo feedsVideoInterestInfo, int fromId, int fromPosition, int subPosition, String sourcePape, String tabId, int channelId, int subChannelId) {
        SowingItem sowingItem = feedsVideoInterestInfo.getSowingItems().get(fromPosition);
        if (sowingItem == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("tab_id", tabId);
        params.put("source", "ListBanner");
        SowingItemOperator.HELPER.go2Action(activity, sowingItem,params);
        // Page position stats come from the item's real-time data; without that data the report
        // carries a null PagePositionInfo.
        Item item = feedsVideoInterestInfo.getRealTimeData();
        PagePositionInfo pagePositionInfo = null;
        if (item != null) {
            pagePositionInfo = new PagePositionInfo(item.getRefreshTimes(), item.getPosition(), feedsVideoInterestInfo.getIssuedReason());
        }
        FeedStatReporter.go2VideoDetail(activity, feedsVideoInterestInfo.getFormId(), subPosition,
                sourcePape, fromId, feedsVideoInterestInfo.getTitle(), feedsVideoInterestInfo.getArticleId(),
                "Carousel", feedsVideoInterestInfo.getSource(), fromPosition, feedsVideoInterestInfo.getCategory(),
                pagePositionInfo, sowingItem.getSowingId(), sowingItem.getPicValue(), channelId, subChannelId,
                feedsVideoInterestInfo.getTrackParam(), feedsVideoInterestInfo.getMainArticleId());
    }

    /**
     * Ad entry used by the dispatcher: always supplies the image-ad click position id as adPosId.
     */
    private static void jumpToAdsDetail(Context context, FeedsVideoInterestInfo feedsVideoInterestInfo, int position, int subPosition, String sourcePage, int channelId, int subChannelId, String adSource, boolean isFromXmlyDeepLink) {
        jumpToAdsDetail(context, feedsVideoInterestInfo, position, subPosition, sourcePage, channelId, subChannelId, adSource, AdClickType.AD_IMAGE.getPosId(), isFromXmlyDeepLink);
    }

    /**
     * Reports the click first, with the source page fixed to "2001" and type "AD", then builds an
     * AdEntity and chooses how to open it. Building the entity increments the daily ad click
     * counter, so every call counts one click before any jump is attempted.
     */
    public static void jumpToAdsDetail(Context context, FeedsVideoInterestInfo feedsVideoInterestInfo, int position, int subPosition, String sourcePage, int channelId, int subChannelId, String adSource, String adPosId, boolean isFromXmlyDeepLink) {
        Item item = feedsVideoInterestInfo.getRealTimeData();
        PagePositionInfo pagePositionInfo = null;
        if (item != null) {
            pagePositionInfo = new PagePositionInfo(item.getRefreshTimes(), item.getPosition(), feedsVideoInterestInfo.getIssuedReason());
        }
        FeedStatReporter.go2VideoDetail(context, feedsVideoInterestInfo.getFormId(), subPosition,
                "2001", position, feedsVideoInterestInfo.getTitle(),
                feedsVideoInterestInfo.getArticleId(), "AD", feedsVideoInterestInfo.getSource(), 0,
                feedsVideoInterestInfo.getCategory(), pagePositionInfo, channelId, subChannelId,
                feedsVideoInterestInfo.getTrackParam(), feedsVideoInterestInfo.getMainArticleId());
        AdEntity adsEntity = AdHelper.COMPANION.convertToAdEntity(feedsVideoInterestInfo, position, false,
                adPosId, "", DailyAdCounter.getAdClickCounter().increment());
        // An ad counts as a deep-link ad when its converted entity has a non-empty deep-link URL.
        boolean isDeepLinkAd = StringUtils.isNonEmpty(adsEntity.getDeepLinkUrl());
        //视频类型下，处理deeplink广告点击
        if (StyleHelper.isVideoAdvert(feedsVideoInterestInfo.getStyleType()) && isDeepLinkAd) {
            // Video ad with a deep link: the deep link is tried first, and the in-app video ad
            // detail page opens only through the failure callback.
            AdHelper.COMPANION.handleDeeplinkJump(context, adsEntity,  adSource, null,
                    new InstantAppOpenHelper.FailureCallback() {
                @Override
                public void onFailure() {
                    jumpToVideoAdsDetail(context, feedsVideoInterestInfo, position, subPosition, sourcePage, isFromXmlyDeepLink);
                }
            });
            //视频广告跳转到二级页面
        } else if (StyleHelper.isVideoAdvert(feedsVideoInterestInfo.getStyleType()) && !feedsVideoInterestInfo.isLightApp()) {
            // Video ads that are not light apps open the detail page directly.
            jumpToVideoAdsDetail(context, feedsVideoInterestInfo, position, subPosition, sourcePage, isFromXmlyDeepLink);
            //视频类型下的快应用广告
        } else if (StyleHelper.isVideoAdvert(feedsVideoInterestInfo.getStyleType()) && feedsVideoInterestInfo.isLightApp() && isFromXmlyDeepLink) {
            // Light-app video ads open the detail page only when isFromXmlyDeepLink is set.
            // Otherwise they fall through to the common click handler below, as do all non-video
            // ads.
            jumpToVideoAdsDetail(context, feedsVideoInterestInfo, position, subPosition, sourcePage, isFromXmlyDeepLink);
        } else {
            //其他类型广告点击
            AdHelper.COMPANION.onCommonAreaClicked(context, adsEntity, adSource, null);
        }
    }

    /**
     * Small-video variant: reports with the caller's sourcePage and a null main article id. It
     * then always hands the ad to the common click handler, with no deep-link or detail-page
     * branch. Like jumpToAdsDetail, it increments the daily ad click counter once per call.
     */
    public static void jumpToSmallVideoAdsDetail(Context context, FeedsVideoInterestInfo feedsVideoInterestInfo, int position, int subPosition, String sourcePage, int channelId, int subChannelId, String adSource, String adPosId) {
        Item item = feedsVideoInterestInfo.getRealTimeData();
        PagePositionInfo pagePositionInfo = null;
        if (item != null) {
            pagePositionInfo = new PagePositionInfo(item.getRefreshTimes(), item.getPosition(), feedsVideoInterestInfo.getIssuedReason());
        }
        FeedStatReporter.go2VideoDetail(context, feedsVideoInterestInfo.getFormId(), subPosition,
                sourcePage, position, feedsVideoInterestInfo.getTitle(),
                feedsVideoInterestInfo.getArticleId(), "AD", feedsVideoInterestInfo.getSource(), 0,
                feedsVideoInterestInfo.getCategory(), pagePositionInfo, channelId, subChannelId,
                feedsVideoInterestInfo.getTrackParam(), null);

        AdEntity adsEntity = AdHelper.COMPANION.convertToAdEntity(feedsVideoInterestInfo, position, false,
                adPosId, "", DailyAdCounter.getAdClickCounter().increment());
        AdHelper.COMPANION.onCommonAreaClicked(context, adsEntity, adSource, null);
    }

    /**
     * Validates in order before navigating: an empty play URL shows a toast and stops, then a
     * missing network shows a different toast and stops. In either case neither the detail page
     * nor the report happens.
     */
    private static void jumpToVideoDetail(Context context, FeedsVideoInterestInfo feedsVideoInterestInfo, ComeFromType comeFromType, int fromId, boolean comment, boolean isRecommended, boolean isFromXmlyDeepLink, long newReplyCount, int position, int subPosition, String sourcePage, int channelId, int subChannelId) {
        if (TextUtils.isEmpty(VideoUrlUtils.getPlayUrl(feedsVideoInterestInfo, 1))) {
            ToastCompat2.makeText(context, R.string.video_url_empty).show();
            return;
        }
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            ToastCompat2.makeText(context, R.string.no_network_unified).show();
            return;
        }
        FeedsVideoInterestParser.getPublisherInfoObj(feedsVideoInterestInfo);
        // SourcePageInfo carries the form id, subPosition, sourcePage and position with a trailing
        // 0; the statistic is sent only after the jump has been requested.
        ActivityJumpUtils.jumpToDetailActivity(context, feedsVideoInterestInfo, comeFromType, fromId, comment, isRecommended, newReplyCount, isFromXmlyDeepLink, new SourcePageInfo(feedsVideoInterestInfo.getFormId(), subPosition, sourcePage, position, 0), channelId, subChannelId);
        reportVideoDetail(context, feedsVideoInterestInfo, position, subPosition, channelId, subChannelId);
    }

    /**
     * A null or empty list only logs a warning; otherwise the small-video screen opens at
     * position, and the same position is recorded in SourcePageInfo.
     */
    private static void jumpToSmallVideo(Activity activity, ArrayList<FeedsVideoInterestInfo> videos, int position, CommonConstantsEnum.ComfromTypeS comeFrom, String formId, int subPosition, String sourcePage) {
        if (videos == null || videos.isEmpty()) {
            CommonLog.w(TAG, "jumpToSmallVideo empty feeds");
            return;
        }
        ActivityJumpUtils.jumpToSmallActivityN(activity,
                videos, comeFrom, position, new SourcePageInfo(formId, subPosition, sourcePage, position, 0));
    }

    /**
     * Channel variant: has the same empty-list guard, but opens through jumpToSmallActivity with
     * fixed "hotsoon_video" category stat tags.
     */
    public static void jumpToSmallVideoFromChannel(Activity activity, ArrayList<FeedsVideoInterestInfo> videos, int position, CommonConstantsEnum.ComfromTypeS comeFrom, String formId, int subPosition, String sourcePage) {
        if (videos == null || videos.isEmpty()) {
            CommonLog.w(TAG, "jumpToSmallVideoFromChannel empty feeds");
            return;
        }
        ActivityJumpUtils.jumpToSmallActivity(activity,
                videos, comeFrom, position, new SourcePageInfo(formId, subPosition, sourcePage, position, 0),
                "hotsoon_video", "click_category", "stream_hotsoonvideo_category");
    }

    /**
     * Like the channel variant, but started for a result with requestCode. The SourcePageInfo's
     * fromID is overwritten with the first video's channel id, an element the empty check
     * guarantees exists.
     */
    public static void jumpToSmallVideoFromChannelForResult(Activity activity, ArrayList<FeedsVideoInterestInfo> videos, int position, CommonConstantsEnum.ComfromTypeS comeFrom, String formId, int subPosition, String sourcePage, int requestCode) {
        if (videos == null || videos.isEmpty()) {
            CommonLog.w(TAG, "jumpToSmallVideoFromChannel empty feeds");
            return;
        }
        SourcePageInfo pageInfo = new SourcePageInfo(formId, subPosition, sourcePage, position, 0);
        pageInfo.setFromID(videos.get(0).getChannelId());
        ActivityJumpUtils.jumpToSmallActivity(activity,
                videos, comeFrom, position,pageInfo,
                "hotsoon_video", "click_category", "stream_hotsoonvideo_category", requestCode);
    }

    /**
     * Picks the stat source type from the style, testing "AD" before "Carousel" and defaulting to
     * "shortVideo", and always reports source page "2001".
     */
    private static void reportVideoDetail(Context context, FeedsVideoInterestInfo feedsVideoInterestInfo, int position, int subPosition, int channelId, int subChannelId) {
        String sourceType = "shortVideo";
        if (StyleHelper.Companion.isAdStyleType(feedsVideoInterestInfo.getStyleType())) {
            sourceType = "AD";
        } else if (StyleHelper.Companion.isSowingBanner(feedsVideoInterestInfo.getStyleType())) {
            sourceType = "Carousel";
        }
        Item item = feedsVideoInterestInfo.getRealTimeData();
        PagePositionInfo pagePositionInfo = null;
        if (item != null) {
            pagePositionInfo = new PagePositionInfo(item.getRefreshTimes(), item.getPosition(), feedsVideoInterestInfo.getIssuedReason());
        }
        if (sourceType.equals("Carousel")) {
            SowingItem sowingItem = feedsVideoInterestInfo.getSowingItems().get(position);
            FeedStatReporter.go2VideoDetail(context, feedsVideoInterestInfo.getFormId(), subPosition, "2001", position, feedsVideoInterestInfo.getTitle(),
                    feedsVideoInterestInfo.getArticleId(), sourceType, feedsVideoInterestInfo.getSource(), 0,
                    feedsVideoInterestInfo.getCategory(), pagePositionInfo, sowingItem.getSowingId(), sowingItem.getPicValue(),
                    channelId, subChannelId, feedsVideoInterestInfo.getTrackParam(), feedsVideoInterestInfo.getMainArticleId());
        } else {
            FeedStatReporter.go2VideoDetail(context, feedsVideoInterestInfo.getFormId(), subPosition, "2001", position, feedsVideoInterestInfo.getTitle(),
                    feedsVideoInterestInfo.getArticleId(), sourceType, feedsVideoInterestInfo.getSource(), 0,
                    feedsVideoInterestInfo.getCategory(), pagePositionInfo, channelId, subChannelId, feedsVideoInterestInfo.getTrackParam(), feedsVideoInterestInfo.getMainArticleId());

        }

    }


    /**
     * Opens the ad detail page as a list-origin visit. The click position id is the item's own
     * when it is set, otherwise the image-ad id. The ad click statistic is sent after the open
     * request.
     */
    private static void jumpToVideoAdsDetail(Context context, FeedsVideoInterestInfo feedsVideoInterestInfo, int position, int subPosition, String sourcePage, boolean isFromXmlyDeepLink) {
        SourcePageInfo pageInfo = new SourcePageInfo(feedsVideoInterestInfo.getFormId(), subPosition, sourcePage, position, 0);
        String adPosId = TextUtils.isEmpty(feedsVideoInterestInfo.getAdClickPosId()) ? AdClickType.AD_IMAGE.getPosId() : feedsVideoInterestInfo.getAdClickPosId();
        PluginBridge.requestOpenDetail(context, feedsVideoInterestInfo, ComeFromType.COME_FROM_TYPE_LIST, false, pageInfo, adPosId, isFromXmlyDeepLink);
        statVideoAdvertClick(feedsVideoInterestInfo, position);
    }

    //视频广告点击
    private static void statVideoAdvertClick(FeedsVideoInterestInfo feedsVideoInterestInfo, int position) {
        AdHelper.COMPANION.statAdvertClickByInterestInfo(feedsVideoInterestInfo, position, "videoDetail", false, "video","horizontalFeed");
    }


}
