/*
 * Routes a click on a feed item to the right screen and reports the click for stats. The public
 * jumpToFeed* entry points fill in defaults and all lead into jumpToFeedListFrom. That method
 * dispatches by style type to ad, carousel, small-video or video-detail handling. The ad, carousel
 * and video-detail handlers also report the click through FeedStatReporter2, and video ads also
 * through AdHelper. openAnnounce, openPublisher and jumpToSmallVideoFromChannel open their targets
 * directly, and every method is static with no stored state.
 */
package com.heytap.yoli.plugin.maintab.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.Constants.CommonConstantsEnum;
import com.heytap.mid_kit.common.ad.AdClickType;
import com.heytap.mid_kit.common.ad.AdHelper;
import com.heytap.mid_kit.common.ad.stat.DailyAdCounter;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.operator.SowingItemOperator;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter2;
import com.heytap.mid_kit.common.utils.ActivityNavigator;
import com.heytap.mid_kit.common.utils.CustomToast;
import com.heytap.mid_kit.common.utils.HostMethodFacade;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.yoli.network_observer.NetworkUtils2;
import com.heytap.yoli.plugin.maintab.R;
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
import java.util.Map;

public class FeedsNavigator {
    /**
     * Log tag for the warnings written when a small-video list is empty.
     */
    private static final String TAG = "g";

    public static void openAnnounce(Activity activity, AnnounceInfo announceInfo, String str, int colorfulTheme) {
        // announceInfo must not be null. Its URL opens in the main tab first, and then the click
        // is reported with its channel id, id and jump value, with str passed through unchanged.
        HostMethodFacade.openMainTab(activity, announceInfo.getUrl(), true, false);
        FeedStatReporter2.reportNoticeClick(activity, announceInfo.getChannelId(), 0, str, 0, announceInfo.getId(), announceInfo.getJumpvalue(), colorfulTheme);
    }

    public static void jumpToFeed(Context context, FeedsVideoInterestInfo feedsVideoInterestInfo, ComeFromType comeFromType, int playState, boolean fullscreen, boolean comment, boolean isFromGroup, long playPosition, int position, int modulePos, String moduleId, int colorfulTheme) {
        // Passes no list, sowingIndex 0, and null fromId and channelName. A carousel item reached
        // this way therefore opens its first sowing item.
        jumpToFeedList(context, null, feedsVideoInterestInfo, comeFromType, playState, fullscreen, comment, isFromGroup, playPosition, position, 0, modulePos, moduleId, null, null, colorfulTheme);
    }

    /**
     * Here sowingIndex is the carousel index and fromId the tab id. The playback flags are false
     * and the long is 0.
     */
    public static void jumpToFeedByPosition(Context context, FeedsVideoInterestInfo feedsVideoInterestInfo, ComeFromType comeFromType, int position, int sowingIndex, int modulePos, String moduleId, String fromId, int colorfulTheme) {
        jumpToFeedList(context, null, feedsVideoInterestInfo, comeFromType, 0, false, false, false, 0L, position, sowingIndex, modulePos, moduleId, fromId, null, colorfulTheme);
    }

    /**
     * Uses the same playback defaults, but passes adSource on.
     */
    public static void jumpToFeedWithSource(Context context, FeedsVideoInterestInfo feedsVideoInterestInfo, ComeFromType comeFromType, int position, int modulePos, String moduleId, int colorfulTheme, String adSource) {
        jumpToFeedListFrom(context, null, feedsVideoInterestInfo, comeFromType, 0, false, false, false, 0L, position, 0, modulePos, moduleId, null, null, colorfulTheme, adSource);
    }

    public static void jumpToFeedList(Context context, ArrayList<FeedsVideoInterestInfo> arrayList, FeedsVideoInterestInfo feedsVideoInterestInfo, ComeFromType comeFromType, int playState, boolean fullscreen, boolean comment, boolean isFromGroup, long playPosition, int position, int sowingIndex, int modulePos, String moduleId, String fromId, String channelName, int colorfulTheme) {
        // Sets adSource to "horizontalFeed" and passes every other argument through unchanged.
        jumpToFeedListFrom(context, arrayList, feedsVideoInterestInfo, comeFromType, playState, fullscreen, comment, isFromGroup, playPosition, position, sowingIndex, modulePos, moduleId, fromId, channelName, colorfulTheme, "horizontalFeed");
    }

    /**
     * Checks run in the order ad, carousel, small video, then plain video, so a style accepted by
     * an earlier check never reaches a later branch. position is the list position, sowingIndex
     * the carousel index, modulePos and moduleId describe the source page, and adSource is used
     * only for ads. Carousel and small-video items need context to be an Activity. The
     * small-video branch opens arrayList from position, and it only logs when the list is null or
     * empty.
     */
    public static void jumpToFeedListFrom(Context context, ArrayList<FeedsVideoInterestInfo> arrayList, FeedsVideoInterestInfo feedsVideoInterestInfo, ComeFromType comeFromType, int playState, boolean fullscreen, boolean comment, boolean isFromGroup, long playPosition, int position, int sowingIndex, int modulePos, String moduleId, String fromId, String channelName, int colorfulTheme, String adSource) {
        if (StyleHelper.Companion.isAdStyleType(feedsVideoInterestInfo.getStyleType())) {
            openAdItem(context, feedsVideoInterestInfo, position, modulePos, moduleId, colorfulTheme, adSource);
        } else if (StyleHelper.Companion.isSowingBanner(feedsVideoInterestInfo.getStyleType())) {
            openCarouselItem((Activity) context, feedsVideoInterestInfo, position, sowingIndex, modulePos, moduleId, fromId, colorfulTheme);
        } else if (StyleHelper.isSmallVideo(feedsVideoInterestInfo.getStyleType())) {
            // The clicked item itself is not passed; arrayList and position identify it. The
            // come-from type and the page id "2001" are fixed, and the comeFromType argument is
            // not used on this branch.
            jumpToSmallVideo((Activity) context, arrayList, position, CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SLIST, "2001", modulePos, moduleId);
        } else {
            openVideoDetail(context, feedsVideoInterestInfo, comeFromType, playState, fullscreen, comment, isFromGroup, playPosition, position, modulePos, moduleId, colorfulTheme);
        }
    }

    public static void openPublisher(Context context, PublisherInfo publisherInfo, PageEnterType pageEnterType, String fromId, String sourceFromId) {
        // publisherInfo must not be null. Its id fills two argument slots, its name and media
        // source are passed along, and StringUtils adjusts fromId and sourceFromId before the
        // call.
        ActivityNavigator.openPublisherHome(context, publisherInfo.getId(), pageEnterType, publisherInfo.getName(), publisherInfo.getId(), StringUtils.nullToEmpty(fromId), StringUtils.nullIfEmpty(sourceFromId), publisherInfo.getMediaSource());
    }

    /**
     * sowingIndex must be a valid index into getSowingItems(). The click is reported only after a
     * non-null item opens. Without real-time data, the position info is null.
     */
    private static void openCarouselItem(Activity activity, FeedsVideoInterestInfo feedsVideoInterestInfo, int position, int sowingIndex, int modulePos, String moduleId, String fromId, int colorfulTheme) {
        SowingItem sowingItem = (SowingItem) feedsVideoInterestInfo.getSowingItems().get(sowingIndex);
        if (sowingItem != null) {
            // The extra params tag the action with the tab id and the "ListBanner" source.
            HashMap hashMap = new HashMap();
            hashMap.put("tab_id", fromId);
            hashMap.put("source", "ListBanner");
            SowingItemOperator.HELPER.go2Action(activity, sowingItem, hashMap);
            PagePositionInfo pagePositionInfo = null;
            Item realTimeData = feedsVideoInterestInfo.getRealTimeData();
            if (realTimeData != null) {
                pagePositionInfo = new PagePositionInfo(realTimeData.getRefreshTimes(), realTimeData.getPosition(), feedsVideoInterestInfo.getIssuedReason());
            }
            // Reported with the label "Carousel", with sowingIndex as the sub-index, plus the
            // sowing item's id and picture value.
            FeedStatReporter2.reportArticleClick(activity, feedsVideoInterestInfo.getFormId(), modulePos, moduleId, position, feedsVideoInterestInfo.getTitle(), feedsVideoInterestInfo.getArticleId(), "Carousel", feedsVideoInterestInfo.getSource(), feedsVideoInterestInfo.getCategory(), sowingIndex, pagePositionInfo, sowingItem.getSowingId(), sowingItem.getPicValue(), colorfulTheme, feedsVideoInterestInfo.getUrl(), feedsVideoInterestInfo.getVideoImageUrl());
        }
    }

    private static void openAdItem(Context context, FeedsVideoInterestInfo feedsVideoInterestInfo, int position, int modulePos, String moduleId, int colorfulTheme, String adSource) {
        Item realTimeData = feedsVideoInterestInfo.getRealTimeData();
        // The position info is built from the real-time refresh count and position and the item's
        // issued reason, and is null when there is no real-time data.
        PagePositionInfo pagePositionInfo = realTimeData != null ? new PagePositionInfo(realTimeData.getRefreshTimes(), realTimeData.getPosition(), feedsVideoInterestInfo.getIssuedReason()) : null;
        // The ad click is reported before the ad opens, always with page id "2001" and label "AD".
        // moduleId is not part of this report.
        FeedStatReporter2.reportArticleClickDefault(context, feedsVideoInterestInfo.getFormId(), modulePos, "2001", position, feedsVideoInterestInfo.getTitle(), feedsVideoInterestInfo.getArticleId(), "AD", feedsVideoInterestInfo.getSource(), feedsVideoInterestInfo.getCategory(), 0, pagePositionInfo, colorfulTheme, feedsVideoInterestInfo.getUrl(), feedsVideoInterestInfo.getVideoImageUrl());
        // Video ads open the advert detail page. Other ads go through AdHelper's common click
        // path.
        if (StyleHelper.isVideoAdvert(feedsVideoInterestInfo.getStyleType())) {
            openVideoAdvert(context, feedsVideoInterestInfo, position, modulePos, moduleId);
        } else {
            // Each non-video ad click calls increment() on the daily ad click counter, and the
            // value it returns goes into the ad entity.
            AdHelper.Companion.onCommonAreaClicked(context, AdHelper.Companion.convertToAdEntity(feedsVideoInterestInfo, position, false, AdClickType.AD_IMAGE.getPosId(), "", DailyAdCounter.getAdClickCounter().increment()), adSource, null);
        }
    }

    private static void openVideoDetail(Context context, FeedsVideoInterestInfo feedsVideoInterestInfo, ComeFromType comeFromType, int playState, boolean fullscreen, boolean comment, boolean isFromGroup, long playPosition, int position, int modulePos, String moduleId, int colorfulTheme) {
        // An empty play URL is checked before the network, so when both problems occur only the
        // empty-URL toast shows. In either failure case nothing opens and nothing is reported.
        if (TextUtils.isEmpty(VideoUrlUtils.getPlayUrl(feedsVideoInterestInfo, 1))) {
            CustomToast.makeTextFromResource(context, R.string.video_url_empty).show();
        } else if (!NetworkUtils2.isNetworkAvailable(context)) {
            CustomToast.makeTextFromResource(context, R.string.no_network_unified).show();
        } else {
            // Its return value is unused. It runs before the item is passed to playback.
            FeedsVideoInterestParser.getPublisherInfoObj(feedsVideoInterestInfo);
            // playPosition comes before isFromGroup here, the reverse of this method's parameter
            // order. The source page uses the item's form id together with modulePos, moduleId and
            // position.
            ActivityNavigator.openPlaybackForResult(context, feedsVideoInterestInfo, comeFromType, playState, fullscreen, comment, playPosition, isFromGroup, new SourcePageInfo(feedsVideoInterestInfo.getFormId(), modulePos, moduleId, position, 0));
            // The stat is sent only after playback has been opened.
            statFeedClick(context, feedsVideoInterestInfo, position, modulePos, colorfulTheme);
        }
    }

    /**
     * A null or empty list only logs a warning. The SourcePageInfo gets position too.
     */
    private static void jumpToSmallVideo(Activity activity, ArrayList<FeedsVideoInterestInfo> arrayList, int position, CommonConstantsEnum.ComfromTypeS comfromTypeS, String pageId, int modulePos, String moduleId) {
        if (arrayList == null || arrayList.isEmpty()) {
            CommonLog.w(TAG, "jumpToSmallVideo empty feeds");
        } else {
            // position serves both as the start index in the list and as the position in
            // SourcePageInfo.
            ActivityNavigator.openVideoListFromCategory(activity, arrayList, comfromTypeS, position, new SourcePageInfo(pageId, modulePos, moduleId, position, 0));
        }
    }

    public static void jumpToSmallVideoFromChannel(Activity activity, ArrayList<FeedsVideoInterestInfo> arrayList, int position, CommonConstantsEnum.ComfromTypeS comfromTypeS, String pageId, int modulePos, String moduleId) {
        if (arrayList == null || arrayList.isEmpty()) {
            CommonLog.w(TAG, "jumpToSmallVideoFromChannel empty feeds");
        } else {
            // Differs from jumpToSmallVideo only in opening through openVideoListWithSource with
            // three fixed source labels.
            ActivityNavigator.openVideoListWithSource(activity, arrayList, comfromTypeS, position, new SourcePageInfo(pageId, modulePos, moduleId, position, 0), "hotsoon_video", "click_category", "stream_hotsoonvideo_category");
        }
    }

    /**
     * Labels the click AD, Carousel or shortVideo by style type. Only a carousel click reads a
     * sowing item, using position as its index.
     */
    private static void statFeedClick(Context context, FeedsVideoInterestInfo feedsVideoInterestInfo, int position, int modulePos, int colorfulTheme) {
        // The ad check comes before the carousel check, so a style that matches both is labelled
        // AD.
        String str = StyleHelper.Companion.isAdStyleType(feedsVideoInterestInfo.getStyleType()) ? "AD" : StyleHelper.Companion.isSowingBanner(feedsVideoInterestInfo.getStyleType()) ? "Carousel" : "shortVideo";
        PagePositionInfo pagePositionInfo = null;
        Item realTimeData = feedsVideoInterestInfo.getRealTimeData();
        if (realTimeData != null) {
            pagePositionInfo = new PagePositionInfo(realTimeData.getRefreshTimes(), realTimeData.getPosition(), feedsVideoInterestInfo.getIssuedReason());
        }
        if (str.equals("Carousel")) {
            SowingItem sowingItem = (SowingItem) feedsVideoInterestInfo.getSowingItems().get(position);
            FeedStatReporter2.reportArticleClick(context, feedsVideoInterestInfo.getFormId(), modulePos, "2001", position, feedsVideoInterestInfo.getTitle(), feedsVideoInterestInfo.getArticleId(), str, feedsVideoInterestInfo.getSource(), feedsVideoInterestInfo.getCategory(), 0, pagePositionInfo, sowingItem.getSowingId(), sowingItem.getPicValue(), colorfulTheme, feedsVideoInterestInfo.getUrl(), feedsVideoInterestInfo.getVideoImageUrl());
            return;
        }
        // The page id is fixed at "2001", the sub-index is 0, and the label comes from the style
        // check above.
        FeedStatReporter2.reportArticleClickDefault(context, feedsVideoInterestInfo.getFormId(), modulePos, "2001", position, feedsVideoInterestInfo.getTitle(), feedsVideoInterestInfo.getArticleId(), str, feedsVideoInterestInfo.getSource(), feedsVideoInterestInfo.getCategory(), 0, pagePositionInfo, colorfulTheme, feedsVideoInterestInfo.getUrl(), feedsVideoInterestInfo.getVideoImageUrl());
    }

    private static void openVideoAdvert(Context context, FeedsVideoInterestInfo feedsVideoInterestInfo, int position, int modulePos, String moduleId) {
        // The source page uses the item's form id. The detail page opens in list come-from mode
        // with the image-ad position id, and then the ad click is recorded.
        SourcePageInfo sourcePageInfo = new SourcePageInfo(feedsVideoInterestInfo.getFormId(), modulePos, moduleId, position, 0);
        HostMethodFacade.openAdvertDetail(context, feedsVideoInterestInfo, ComeFromType.COME_FROM_TYPE_LIST, false, sourcePageInfo, AdClickType.AD_IMAGE.getPosId());
        statVideoAdvertClick(feedsVideoInterestInfo, position);
    }

    private static void statVideoAdvertClick(FeedsVideoInterestInfo feedsVideoInterestInfo, int position) {
        // The fixed labels mark a click on a video-detail ad from the horizontal feed.
        AdHelper.Companion.statAdvertClickByInterestInfo(feedsVideoInterestInfo, position, "videoDetail", false, "video", "horizontalFeed");
    }

    private static int getModelPos(Map<String, Object> map) {
        return MapValueGetter.getMapValue(map, "ModelPos", 0).intValue();
    }

    private static String getModuleId(Map<String, Object> map) {
        // Unlike ArgsAccessor.getModuleId, a missing ModuleID gives "" here, not null.
        return MapValueGetter.getMapValue(map, "ModuleID", "");
    }
}
