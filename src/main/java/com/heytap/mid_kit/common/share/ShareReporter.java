/*
 * Shares a video from the play-end recommendation and then logs the share through
 * FeedStatReporter2. Unlike ShareDispatcher, it always uses title and summary and never checks for
 * small videos. Each report passes "playEndRecommend" as the source, the fixed values "-1" and 0,
 * the module position, the screen status and a platform label. The Weibo path runs its SDK setup
 * and share on a background executor, while the report is sent from the calling thread.
 */
package com.heytap.mid_kit.common.share;

import android.app.Activity;
import android.content.Context;

import com.heytap.browser.tools.NamedTask;
import com.heytap.mid_kit.common.exposure.realtime.ShareEnum;
import com.heytap.mid_kit.common.preferences.WeiboSdkInitializer;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter2;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.share.ShareHandler;
import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * 上报分享日志
 */

public class ShareReporter {
    /**
     * 微信好友分享
     * @param context 上下文
     * @param pageId 页面ID
     * @param modulePosition 位置
     * @param screenStatus 大小屏
     * @param videoInfo 视频信息
     */
    public static void reportWechatFriendsShare(Context context, String pageId,
                                                int modulePosition, String screenStatus,
                                                FeedsVideoInterestInfo videoInfo) {
        WeChatShare.share(videoInfo.getTitle(), videoInfo.getSummary(),
                videoInfo.getShareUrl(), videoInfo.getVideoImageUrl(), false,
                ShareStateEntity.createFrom(ShareEnum.WX_FRIENDS, pageId, videoInfo));
        // Friends and Moments both report the label "WeChat", so the statistic does not tell them
        // apart.
        FeedStatReporter2.reportShare(context, videoInfo.getFormId(),
                modulePosition, "-1", 0, videoInfo, "playEndRecommend",
                screenStatus, "WeChat");
    }

    /**
     * 微信朋友圈分享
     * @param context 上下文
     * @param pageId 页面ID
     * @param modulePosition 位置
     * @param screenStatus 大小屏
     * @param videoInfo 视频信息
     */
    public static void reportWechatMomentsShare(Context context, String pageId,
                                                int modulePosition, String screenStatus,
                                                FeedsVideoInterestInfo videoInfo) {
        WeChatShare.share(videoInfo.getTitle(), videoInfo.getSummary(),
                videoInfo.getShareUrl(), videoInfo.getVideoImageUrl(), true,
                ShareStateEntity.createFrom(ShareEnum.WX_MOMENTS, pageId, videoInfo));
        FeedStatReporter2.reportShare(context, videoInfo.getFormId(),
                modulePosition, "-1", 0, videoInfo, "playEndRecommend",
                screenStatus, "WeChat");
    }

    /**
     * 新浪微博分享
     * @param context     上下文
     * @param pageId      页面ID
     * @param modulePosition 位置
     * @param screenStatus   大小屏
     * @param videoInfo      视频信息
     */
    public static void shareToWeibo(final Context context, String pageId,
                                    int modulePosition, String screenStatus,
                                    FeedsVideoInterestInfo videoInfo) {
        // 初始化sdk
        // And create the handler.
        AppExecutors.computation().execute(new NamedTask("share2weibo") {
            // Initialising the SDK, creating the handler and calling registerApp all happen before
            // the share call on the computation executor, and WeiboShare.share needs that order.
            @Override
            protected void execute() {
                WeiboSdkInitializer.initSdk(context);
                // The context is cast to Activity, so a non-Activity context throws
                // ClassCastException inside the background task.
                WbShareHandler handler = new ShareHandler((Activity) context);
                handler.registerApp();
                WeiboShare.share(handler, context, videoInfo.getTitle(),
                        videoInfo.getSummary(), videoInfo.getShareUrl(),
                        videoInfo.getVideoImageUrl(), ShareStateEntity.createFrom(ShareEnum.WEIBO, pageId, videoInfo));
            }
        });
        // The report is sent right after the task is scheduled and does not wait for it, so it is
        // logged even if the share later fails.
        FeedStatReporter2.reportShare(context, videoInfo.getFormId(),
                modulePosition, "-1", 0, videoInfo, "playEndRecommend",
                screenStatus, "Weibo");
    }
}
