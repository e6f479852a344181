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

/**
 * Static entry points that open a feed item according to its style type and report the click.
 */
public class FeedsNavigator {
    private static final String TAG = "g";

    /**
     * Opens the announcement URL as a main tab, then reports the notice click.
     */
    public static void openAnnounce(Activity activity, AnnounceInfo announceInfo, String str, int i) {
        HostMethodFacade.openMainTab(activity, announceInfo.getUrl(), true, false);
        FeedStatReporter2.reportNoticeClick(activity, announceInfo.getChannelId(), 0, str, 0, announceInfo.getId(), announceInfo.getJumpvalue(), i);
    }

    /**
     * Passes no list, carousel index 0 and no tab id.
     */
    public static void jumpToFeed(Context context, FeedsVideoInterestInfo feedsVideoInterestInfo, ComeFromType comeFromType, int i, boolean z, boolean z2, boolean z3, long j, int i2, int i3, String str, int i4) {
        jumpToFeedList(context, null, feedsVideoInterestInfo, comeFromType, i, z, z2, z3, j, i2, 0, i3, str, null, null, i4);
    }

    /**
     * Here i is the list position, i2 the carousel index and str2 the tab id. The playback flags
     * are false and the long is 0.
     */
    public static void jumpToFeedByPosition(Context context, FeedsVideoInterestInfo feedsVideoInterestInfo, ComeFromType comeFromType, int i, int i2, int i3, String str, String str2, int i4) {
        jumpToFeedList(context, null, feedsVideoInterestInfo, comeFromType, 0, false, false, false, 0L, i, i2, i3, str, str2, null, i4);
    }

    /**
     * Uses the same playback defaults, but str2 is passed on as the ad source.
     */
    public static void jumpToFeedWithSource(Context context, FeedsVideoInterestInfo feedsVideoInterestInfo, ComeFromType comeFromType, int i, int i2, String str, int i3, String str2) {
        jumpToFeedListFrom(context, null, feedsVideoInterestInfo, comeFromType, 0, false, false, false, 0L, i, 0, i2, str, null, null, i3, str2);
    }

    /**
     * Fixes the ad source to "horizontalFeed".
     */
    public static void jumpToFeedList(Context context, ArrayList<FeedsVideoInterestInfo> arrayList, FeedsVideoInterestInfo feedsVideoInterestInfo, ComeFromType comeFromType, int i, boolean z, boolean z2, boolean z3, long j, int i2, int i3, int i4, String str, String str2, String str3, int i5) {
        jumpToFeedListFrom(context, arrayList, feedsVideoInterestInfo, comeFromType, i, z, z2, z3, j, i2, i3, i4, str, str2, str3, i5, "horizontalFeed");
    }

    /**
     * Checks run in the order ad, carousel, small video, then plain video, so a style accepted by
     * an earlier check never reaches a later branch. i2 is the list position, i3 the carousel
     * index, i4 and str describe the source page, and str4 is used only for ads. Carousel and
     * small-video items need context to be an Activity. The small-video branch opens arrayList
     * from position i2, and it only logs when the list is null or empty.
     */
    public static void jumpToFeedListFrom(Context context, ArrayList<FeedsVideoInterestInfo> arrayList, FeedsVideoInterestInfo feedsVideoInterestInfo, ComeFromType comeFromType, int i, boolean z, boolean z2, boolean z3, long j, int i2, int i3, int i4, String str, String str2, String str3, int i5, String str4) {
        if (StyleHelper.Companion.isAdStyleType(feedsVideoInterestInfo.getStyleType())) {
            openAdItem(context, feedsVideoInterestInfo, i2, i4, str, i5, str4);
        } else if (StyleHelper.Companion.isSowingBanner(feedsVideoInterestInfo.getStyleType())) {
            openCarouselItem((Activity) context, feedsVideoInterestInfo, i2, i3, i4, str, str2, i5);
        } else if (StyleHelper.isSmallVideo(feedsVideoInterestInfo.getStyleType())) {
            jumpToSmallVideo((Activity) context, arrayList, i2, CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SLIST, "2001", i4, str);
        } else {
            openVideoDetail(context, feedsVideoInterestInfo, comeFromType, i, z, z2, z3, j, i2, i4, str, i5);
        }
    }

    public static void openPublisher(Context context, PublisherInfo publisherInfo, PageEnterType pageEnterType, String str, String str2) {
        ActivityNavigator.openPublisherHome(context, publisherInfo.getId(), pageEnterType, publisherInfo.getName(), publisherInfo.getId(), StringUtils.nullToEmpty(str), StringUtils.nullIfEmpty(str2), publisherInfo.getMediaSource());
    }

    /**
     * i2 must be a valid index into getSowingItems(). The click is reported only after a non-null
     * item opens. Without real-time data, the position info is null.
     */
    private static void openCarouselItem(Activity activity, FeedsVideoInterestInfo feedsVideoInterestInfo, int i, int i2, int i3, String str, String str2, int i4) {
        SowingItem sowingItem = (SowingItem) feedsVideoInterestInfo.getSowingItems().get(i2);
        if (sowingItem != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("tab_id", str2);
            hashMap.put("source", "ListBanner");
            SowingItemOperator.HELPER.go2Action(activity, sowingItem, hashMap);
            PagePositionInfo pagePositionInfo = null;
            Item realTimeData = feedsVideoInterestInfo.getRealTimeData();
            if (realTimeData != null) {
                pagePositionInfo = new PagePositionInfo(realTimeData.getRefreshTimes(), realTimeData.getPosition(), feedsVideoInterestInfo.getIssuedReason());
            }
            FeedStatReporter2.reportArticleClick(activity, feedsVideoInterestInfo.getFormId(), i3, str, i, feedsVideoInterestInfo.getTitle(), feedsVideoInterestInfo.getArticleId(), "Carousel", feedsVideoInterestInfo.getSource(), feedsVideoInterestInfo.getCategory(), i2, pagePositionInfo, sowingItem.getSowingId(), sowingItem.getPicValue(), i4, feedsVideoInterestInfo.getUrl(), feedsVideoInterestInfo.getVideoImageUrl());
        }
    }

    /**
     * The click is reported before opening. Video adverts open the advert detail page; every other
     * ad goes through AdHelper and increments the daily ad click counter, passing the result on.
     */
    private static void openAdItem(Context context, FeedsVideoInterestInfo feedsVideoInterestInfo, int i, int i2, String str, int i3, String str2) {
        Item realTimeData = feedsVideoInterestInfo.getRealTimeData();
        PagePositionInfo pagePositionInfo = realTimeData != null ? new PagePositionInfo(realTimeData.getRefreshTimes(), realTimeData.getPosition(), feedsVideoInterestInfo.getIssuedReason()) : null;
        FeedStatReporter2.reportArticleClickDefault(context, feedsVideoInterestInfo.getFormId(), i2, "2001", i, feedsVideoInterestInfo.getTitle(), feedsVideoInterestInfo.getArticleId(), "AD", feedsVideoInterestInfo.getSource(), feedsVideoInterestInfo.getCategory(), 0, pagePositionInfo, i3, feedsVideoInterestInfo.getUrl(), feedsVideoInterestInfo.getVideoImageUrl());
        if (StyleHelper.isVideoAdvert(feedsVideoInterestInfo.getStyleType())) {
            openVideoAdvert(context, feedsVideoInterestInfo, i, i2, str);
        } else {
            AdHelper.Companion.onCommonAreaClicked(context, AdHelper.Companion.convertToAdEntity(feedsVideoInterestInfo, i, false, AdClickType.AD_IMAGE.getPosId(), "", DailyAdCounter.getAdClickCounter().increment()), str2, null);
        }
    }

    /**
     * A missing play URL or no network shows a toast, and then nothing is opened or reported.
     * Publisher info is resolved before playback starts.
     */
    private static void openVideoDetail(Context context, FeedsVideoInterestInfo feedsVideoInterestInfo, ComeFromType comeFromType, int i, boolean z, boolean z2, boolean z3, long j, int i2, int i3, String str, int i4) {
        if (TextUtils.isEmpty(VideoUrlUtils.getPlayUrl(feedsVideoInterestInfo, 1))) {
            CustomToast.makeTextFromResource(context, R.string.video_url_empty).show();
        } else if (!NetworkUtils2.isNetworkAvailable(context)) {
            CustomToast.makeTextFromResource(context, R.string.no_network_unified).show();
        } else {
            FeedsVideoInterestParser.getPublisherInfoObj(feedsVideoInterestInfo);
            ActivityNavigator.openPlaybackForResult(context, feedsVideoInterestInfo, comeFromType, i, z, z2, j, z3, new SourcePageInfo(feedsVideoInterestInfo.getFormId(), i3, str, i2, 0));
            statFeedClick(context, feedsVideoInterestInfo, i2, i3, i4);
        }
    }

    /**
     * A null or empty list only logs a warning. The SourcePageInfo reuses i as its position.
     */
    private static void jumpToSmallVideo(Activity activity, ArrayList<FeedsVideoInterestInfo> arrayList, int i, CommonConstantsEnum.ComfromTypeS comfromTypeS, String str, int i2, String str2) {
        if (arrayList == null || arrayList.isEmpty()) {
            CommonLog.w(TAG, "jumpToSmallVideo empty feeds");
        } else {
            ActivityNavigator.openVideoListFromCategory(activity, arrayList, comfromTypeS, i, new SourcePageInfo(str, i2, str2, i, 0));
        }
    }

    /**
     * Same guard as jumpToSmallVideo, with fixed source labels for the channel entry.
     */
    public static void jumpToSmallVideoFromChannel(Activity activity, ArrayList<FeedsVideoInterestInfo> arrayList, int i, CommonConstantsEnum.ComfromTypeS comfromTypeS, String str, int i2, String str2) {
        if (arrayList == null || arrayList.isEmpty()) {
            CommonLog.w(TAG, "jumpToSmallVideoFromChannel empty feeds");
        } else {
            ActivityNavigator.openVideoListWithSource(activity, arrayList, comfromTypeS, i, new SourcePageInfo(str, i2, str2, i, 0), "hotsoon_video", "click_category", "stream_hotsoonvideo_category");
        }
    }

    /**
     * Labels the click AD, Carousel or shortVideo by style type. Only a carousel click reads a
     * sowing item, using i as its index.
     */
    private static void statFeedClick(Context context, FeedsVideoInterestInfo feedsVideoInterestInfo, int i, int i2, int i3) {
        String str = StyleHelper.Companion.isAdStyleType(feedsVideoInterestInfo.getStyleType()) ? "AD" : StyleHelper.Companion.isSowingBanner(feedsVideoInterestInfo.getStyleType()) ? "Carousel" : "shortVideo";
        PagePositionInfo pagePositionInfo = null;
        Item realTimeData = feedsVideoInterestInfo.getRealTimeData();
        if (realTimeData != null) {
            pagePositionInfo = new PagePositionInfo(realTimeData.getRefreshTimes(), realTimeData.getPosition(), feedsVideoInterestInfo.getIssuedReason());
        }
        if (str.equals("Carousel")) {
            SowingItem sowingItem = (SowingItem) feedsVideoInterestInfo.getSowingItems().get(i);
            FeedStatReporter2.reportArticleClick(context, feedsVideoInterestInfo.getFormId(), i2, "2001", i, feedsVideoInterestInfo.getTitle(), feedsVideoInterestInfo.getArticleId(), str, feedsVideoInterestInfo.getSource(), feedsVideoInterestInfo.getCategory(), 0, pagePositionInfo, sowingItem.getSowingId(), sowingItem.getPicValue(), i3, feedsVideoInterestInfo.getUrl(), feedsVideoInterestInfo.getVideoImageUrl());
            return;
        }
        FeedStatReporter2.reportArticleClickDefault(context, feedsVideoInterestInfo.getFormId(), i2, "2001", i, feedsVideoInterestInfo.getTitle(), feedsVideoInterestInfo.getArticleId(), str, feedsVideoInterestInfo.getSource(), feedsVideoInterestInfo.getCategory(), 0, pagePositionInfo, i3, feedsVideoInterestInfo.getUrl(), feedsVideoInterestInfo.getVideoImageUrl());
    }

    /**
     * Opens the advert detail as a list click with the image-ad position id, then reports the ad
     * click.
     */
    private static void openVideoAdvert(Context context, FeedsVideoInterestInfo feedsVideoInterestInfo, int i, int i2, String str) {
        SourcePageInfo sourcePageInfo = new SourcePageInfo(feedsVideoInterestInfo.getFormId(), i2, str, i, 0);
        HostMethodFacade.openAdvertDetail(context, feedsVideoInterestInfo, ComeFromType.COME_FROM_TYPE_LIST, false, sourcePageInfo, AdClickType.AD_IMAGE.getPosId());
        statVideoAdvertClick(feedsVideoInterestInfo, i);
    }

    private static void statVideoAdvertClick(FeedsVideoInterestInfo feedsVideoInterestInfo, int i) {
        AdHelper.Companion.statAdvertClickByInterestInfo(feedsVideoInterestInfo, i, "videoDetail", false, "video", "horizontalFeed");
    }

    private static int getModelPos(Map<String, Object> map) {
        return MapValueGetter.getMapValue(map, "ModelPos", 0).intValue();
    }

    private static String getModuleId(Map<String, Object> map) {
        return MapValueGetter.getMapValue(map, "ModuleID", "");
    }
}
