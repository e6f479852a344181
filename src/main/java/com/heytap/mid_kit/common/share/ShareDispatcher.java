/*
 * Shares a feed video to WeChat friends, WeChat Moments, QQ Zone, QQ friends or Weibo. Each method
 * chooses its text with isSmallVideo: small videos use the share_platform_title string formatted
 * with the source name as the title and the video title as the description, while other videos use
 * their title and summary. Every share carries a ShareStateEntity built from the matching
 * ShareEnum, the page ID and the video info. The QQ paths check first that QQ is installed and
 * show a toast instead of sharing if it is not.
 */
package com.heytap.mid_kit.common.share;

import android.app.Activity;
import android.content.Context;

import com.heytap.browser.tools.util.AppUtils;
import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.exposure.realtime.ShareEnum;
import com.heytap.mid_kit.common.utils.CustomToast;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;
import com.heytap.yoli.utils.ResourceStrings;
import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * 分享调度器
 */

public class ShareDispatcher {
    /**
     * 微信好友分享
     * @param info 视频信息
     * @param pageID 页面ID
     * @param activity 主页面
     */
    public static void shareToWechatFriends(FeedsVideoInterestInfo info, String pageID, Activity activity){
        // The small-video title is formatted through activity resources here, while the Moments,
        // QQ Zone and Weibo paths use ResourceStrings.getStringWithArgs.
        if (isSmallVideo(info)) {
            // The only difference from the Moments call is the boolean flag, which is false here
            // and true there.
            WeChatShare.share(activity.getResources()
                            .getString(R.string.share_platform_title, info.getSourceName()),
                    info.getTitle(), info.getShareUrl(), info.getVideoImageUrl(), false,
                    ShareStateEntity.createFrom(ShareEnum.WX_FRIENDS,pageID,info));
        } else {
            WeChatShare.share(info.getTitle(), info.getSummary(), info.getShareUrl(),
                    info.getVideoImageUrl(), false, ShareStateEntity.createFrom(ShareEnum.WX_FRIENDS,pageID,info));
        }
    }

    /**
     * 微信朋友圈分享
     * @param info 视频信息
     * @param pageId 页面ID
     * @param activity 主页面
     */
    public static void shareToWechatMoments(FeedsVideoInterestInfo info,String pageId, Activity activity) {
        if (isSmallVideo(info)) {
            // This call has the same arguments as the friends variant except the ShareEnum and the
            // true flag.
            WeChatShare.share(ResourceStrings.getStringWithArgs(activity,
                    R.string.share_platform_title, info.getSourceName()),
                    info.getTitle(), info.getShareUrl(), info.getVideoImageUrl(), true
                    , ShareStateEntity.createFrom(ShareEnum.WX_MOMENTS,pageId,info));
        } else {
            WeChatShare.share(info.getTitle(), info.getSummary(), info.getShareUrl(),
                    info.getVideoImageUrl(), true, ShareStateEntity.createFrom(ShareEnum.WX_MOMENTS,pageId,info));
        }
    }

    /**
     * QQ空间分享
     * @param activity 主页面
     * @param info 视频信息
     * @param pageId 页面ID
     */
    public static void shareToQQZone(Activity activity, FeedsVideoInterestInfo info,
                                     String channelId, String pageId) {
        // If the QQ package is missing, a toast is shown from the application context and the
        // method returns without sharing.
        if (!AppUtils.isPackageInstalled(activity, QqShareHelper.QQ_PACKAGE_NAME)) {
            CustomToast.makeTextFromResource(activity.getApplicationContext(), R.string.share_qq_not_install).show();
            return;
        }
        if (isSmallVideo(info)) {
            QqShareHelper.shareToZone(activity, ResourceStrings.getStringWithArgs(activity,
                    R.string.share_platform_title, info.getSourceName()),
                    info.getTitle(), info.getShareUrl(), info.getVideoImageUrl()
                    , ShareStateEntity.createFrom(ShareEnum.QQ_ZONE, pageId, info));
        } else {
            QqShareHelper.shareToZone(activity, info.getTitle(), info.getSummary(),
                    info.getShareUrl(), info.getVideoImageUrl(), ShareStateEntity.createFrom(ShareEnum.QQ_ZONE, pageId, info));
        }
    }

    /**
     * QQ分享
     * @param activity 主页面
     * @param info 视频信息
     * @param pageId 页面ID
     */
    public static void shareToQQFriends(Activity activity, FeedsVideoInterestInfo info,
                                        String channelId, String pageId) {
        // This is the same install check as QQ Zone and must stay before any QqShareHelper call.
        if (!AppUtils.isPackageInstalled(activity, QqShareHelper.QQ_PACKAGE_NAME)) {
            CustomToast.makeTextFromResource(activity.getApplicationContext(), R.string.share_qq_not_install).show();
            return;
        }
        if (isSmallVideo(info)) {
            // This mirrors the QQ Zone branch but calls shareToFriend and tags the entity with
            // QQ_FRIENDS.
            QqShareHelper.shareToFriend(activity,
                    activity.getResources().getString(R.string.share_platform_title, info.getSourceName()),
                    info.getTitle(), info.getShareUrl(), info.getVideoImageUrl(), ShareStateEntity.createFrom(ShareEnum.QQ_FRIENDS, pageId, info));
        } else {
            QqShareHelper.shareToFriend(activity, info.getTitle(), info.getSummary(),
                    info.getShareUrl(), info.getVideoImageUrl(), ShareStateEntity.createFrom(ShareEnum.QQ_FRIENDS, pageId, info));
        }
    }

    /**
     *  新浪微博分享
     * @param info 视频信息
     * @param context 上下文
     * @param pageId 页面ID
     * @param activity 主页面
     */
    public static void shareToWeibo(WbShareHandler handler,
                                    FeedsVideoInterestInfo info,
                                    Context context, String pageId, Activity activity) {
        // The caller must supply a ready WbShareHandler. Context is passed to the share call, and
        // activity is used only to format the small-video title.
        if (isSmallVideo(info)) {
            WeiboShare.share(handler, context,
                    ResourceStrings.getStringWithArgs(activity, R.string.share_platform_title, info.getSourceName()),
                    info.getTitle(), info.getShareUrl(),
                    info.getVideoImageUrl(), ShareStateEntity.createFrom(ShareEnum.WEIBO,pageId,info));
        } else {
            WeiboShare.share(handler, context, info.getTitle(), info.getSummary(),
                    info.getShareUrl(), info.getVideoImageUrl(), ShareStateEntity.createFrom(ShareEnum.WEIBO,pageId,info));
        }
    }

    /**
     * The classification depends only on the style type, through StyleHelper; a null info throws
     * NullPointerException.
     */
    public static boolean isSmallVideo(FeedsVideoInterestInfo info) {
        return StyleHelper.Companion.isSmallVideo(info.getStyleType());
    }

}
