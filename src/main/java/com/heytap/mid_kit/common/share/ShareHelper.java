/*
 * Entry points that turn a FeedsVideoInterestInfo into a WeChat, QQ, QQ zone or Weibo share. Each
 * share method picks its text through isSmallVideo. For small videos, the title is the
 * share_platform_title string formatted with the source name, and the summary is the video title.
 * Other videos use their own title and summary. Each method builds a ShareStateEntity tagged with
 * the platform's ShareEnum and the page id; the platform's success handling uses it for the share
 * report. The QQ methods first check that QQ is installed and stop with a toast if it is not.
 */
package com.heytap.mid_kit.common.share;

import android.app.Activity;
import android.content.Context;

import com.heytap.browser.tools.util.AppInfoUtils;
import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.exposure.realtime.ShareEnum;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;
import com.heytap.yoli.utils.StringFormatUtils;
import com.sina.weibo.sdk.share.WbShareHandler;

public class ShareHelper {

    /**
     * 创建FeedsVideoInterestInfo
     */
    public static FeedsVideoInterestInfo createInterestInfoForShare(String transparent,
                                                                    String channelId, String docId, String title, String summary,
                                                                    String shareUrl, String imageUrl, String source, int styleType,
                                                                    boolean isFavorite, String statisticsId, String videoSource) {
        // Copies each argument into a fresh info object without validating it, so null arguments
        // are stored as given.
        FeedsVideoInterestInfo feedsVideoInterestInfo = new FeedsVideoInterestInfo();
        feedsVideoInterestInfo.setArticleId(docId);
        feedsVideoInterestInfo.setTitle(title);
        feedsVideoInterestInfo.setSummary(summary);
        feedsVideoInterestInfo.setShareUrl(shareUrl);
        feedsVideoInterestInfo.setVideoImageUrl(imageUrl);
        feedsVideoInterestInfo.setSourceName(source);
        feedsVideoInterestInfo.setStyleType(styleType);
        feedsVideoInterestInfo.setFavorite(isFavorite);
        feedsVideoInterestInfo.setSource(transparent);
        feedsVideoInterestInfo.setStatisticsid(statisticsId);
        feedsVideoInterestInfo.setChannelId(channelId);
        feedsVideoInterestInfo.setTransparent(videoSource);
        return feedsVideoInterestInfo;
    }

    /**
     * 好友微信分享，分享到微信聊天
     */
    public static void ShareWeChatFriend(FeedsVideoInterestInfo feedsVideoInterestInfo, String pageId, Activity activity) {
        // For a small video with source "A", the title becomes share_platform_title formatted with
        // "A". The video's own title moves to the summary so that it is still shown.
        if (isSmallVideo(feedsVideoInterestInfo)) {
            String title = activity.getResources().getString(R.string.share_platform_title, feedsVideoInterestInfo.getSourceName());
            String summary = feedsVideoInterestInfo.getTitle();
            // false is the flag paired with WX_FRIENDS here. The friend-circle method passes true
            // with WX_MOMENTS.
            WechatShareUtils.shareHtml(title, summary, feedsVideoInterestInfo.getShareUrl()
                    , feedsVideoInterestInfo.getVideoImageUrl(), false, ShareStateEntity.createFrom(ShareEnum.WX_FRIENDS, pageId, feedsVideoInterestInfo));
        } else {
            WechatShareUtils.shareHtml(feedsVideoInterestInfo.getTitle(), feedsVideoInterestInfo.getSummary(), feedsVideoInterestInfo.getShareUrl()
                    , feedsVideoInterestInfo.getVideoImageUrl(), false, ShareStateEntity.createFrom(ShareEnum.WX_FRIENDS, pageId, feedsVideoInterestInfo));
        }
    }

    /**
     * 微信好友分享,分享到微信朋友圈
     */
    public static void ShareWechatFriendCircle(FeedsVideoInterestInfo feedsVideoInterestInfo, String pageId, Activity activity) {
        if (isSmallVideo(feedsVideoInterestInfo)) {
            // Same text choice as the friend share. The format string is resolved through
            // StringFormatUtils with the activity.
            String title = StringFormatUtils.getString(activity, R.string.share_platform_title, feedsVideoInterestInfo.getSourceName());
            String summary = feedsVideoInterestInfo.getTitle();
            WechatShareUtils.shareHtml(title, summary, feedsVideoInterestInfo.getShareUrl()
                    , feedsVideoInterestInfo.getVideoImageUrl(), true, ShareStateEntity.createFrom(ShareEnum.WX_MOMENTS, pageId, feedsVideoInterestInfo));
        } else {
            WechatShareUtils.shareHtml(feedsVideoInterestInfo.getTitle(), feedsVideoInterestInfo.getSummary(), feedsVideoInterestInfo.getShareUrl()
                    , feedsVideoInterestInfo.getVideoImageUrl(), true, ShareStateEntity.createFrom(ShareEnum.WX_MOMENTS, pageId, feedsVideoInterestInfo));
        }

    }

    /**
     * QQ 空间分享
     */
    public static void ShareQQZone(Activity activity, FeedsVideoInterestInfo interestInfo, String videoSource, String pageId) {
        // Checked before any task is queued. Without QQ, the user only sees a toast, and no share
        // report or task update can happen.
        if (!AppInfoUtils.isApkInstalled(activity, QqShareHelper.QQ_PACKAGE_NAME)) {
            ToastCompat2.makeText(activity.getApplicationContext(), R.string.share_qq_not_install).show();
            return;
        }
        if (isSmallVideo(interestInfo)) {
            String platformTitle = StringFormatUtils.getString(activity, R.string.share_platform_title, interestInfo.getSourceName());
            // Calls the overload without withTask, so a completed zone share also updates the task
            // record.
            QqShareHelper.shareToZone(activity, platformTitle, interestInfo.getTitle(), interestInfo.getShareUrl(),
                    interestInfo.getVideoImageUrl(), ShareStateEntity.createFrom(ShareEnum.QQ_ZONE, pageId, interestInfo));
        } else {
            QqShareHelper.shareToZone(activity, interestInfo.getTitle(), interestInfo.getSummary(), interestInfo.getShareUrl()
                    , interestInfo.getVideoImageUrl(), ShareStateEntity.createFrom(ShareEnum.QQ_ZONE, pageId, interestInfo));
        }
    }

    /**
     * QQ好友分享
     */
    public static void ShareQQ(Activity activity, FeedsVideoInterestInfo interestInfo, String videoSource, String pageId) {
        // Same install check as the zone share. A missing QQ ends the call after the toast.
        if (!AppInfoUtils.isApkInstalled(activity, QqShareHelper.QQ_PACKAGE_NAME)) {
            ToastCompat2.makeText(activity.getApplicationContext(), R.string.share_qq_not_install).show();
            return;
        }
        if (isSmallVideo(interestInfo)) {
            String title = activity.getResources().getString(R.string.share_platform_title, interestInfo.getSourceName());
            // Goes through the overload that sets withTask to true, so a completed friend share
            // counts toward the task record.
            QqShareHelper.shareToFriend(activity, title, interestInfo.getTitle(), interestInfo.getShareUrl(),
                    interestInfo.getVideoImageUrl(), ShareStateEntity.createFrom(ShareEnum.QQ_FRIENDS, pageId, interestInfo));
        } else {
            QqShareHelper.shareToFriend(activity, interestInfo.getTitle(), interestInfo.getSummary(), interestInfo.getShareUrl()
                    , interestInfo.getVideoImageUrl(), ShareStateEntity.createFrom(ShareEnum.QQ_FRIENDS, pageId, interestInfo));
        }
    }


    /**
     * 微博分享
     */

    public static void ShareWeibo(WbShareHandler wbShareHandler, FeedsVideoInterestInfo interestInfo, Context context, String pageId, Activity activity) {
        // No install check here. The caller supplies the Weibo handler and is expected to have
        // registered it.
        if (isSmallVideo(interestInfo)) {
            String title = StringFormatUtils.getString(activity, R.string.share_platform_title, interestInfo.getSourceName());
            String summary = interestInfo.getTitle();
            WeiboShareUtils.shareHtml(wbShareHandler, context, title, summary
                    , interestInfo.getShareUrl(), interestInfo.getVideoImageUrl(), ShareStateEntity.createFrom(ShareEnum.WEIBO, pageId, interestInfo));
        } else {
            WeiboShareUtils.shareHtml(wbShareHandler, context, interestInfo.getTitle(), interestInfo.getSummary()
                    , interestInfo.getShareUrl(), interestInfo.getVideoImageUrl(), ShareStateEntity.createFrom(ShareEnum.WEIBO, pageId, interestInfo));
        }
    }

    //是否是小视频
    public static boolean isSmallVideo(FeedsVideoInterestInfo feedsVideoInterestInfo) {
        // Only the style type decides. The info must be non-null, because getStyleType is called
        // on it.
        return StyleHelper.Companion.isSmallVideo(feedsVideoInterestInfo.getStyleType());
    }
}
