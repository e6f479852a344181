/*
 * Performs the share for each end-of-playback button and then sends a click report. The WeChat
 * shares start directly on the calling thread. The Weibo share is set up and started on the
 * computation executor. Each method reports through FeedStatReporter.clickShareBtn with
 * "playEndRecommend", right after the share is started and not after it completes.
 */
package com.heytap.mid_kit.common.share;

import android.app.Activity;
import android.content.Context;

import com.heytap.mid_kit.common.exposure.realtime.ShareEnum;
import com.heytap.mid_kit.common.live.WeiboInitializer;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.browser.tools.NamedTask;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.share.ShareHandler;
import com.sina.weibo.sdk.share.WbShareHandler;

public class SocialShareHelper {

    /**
     * Unlike ShareHelper, this always uses the video's own title and summary, with no small-video
     * branch.
     */
    public static void shareToWxFriends(Context context, String pageId, int moudlePos, String screenStatus, FeedsVideoInterestInfo feedsVideoInterestInfo) {
        //分享微信好友
        WechatShareUtils.shareHtml(feedsVideoInterestInfo.getTitle(), feedsVideoInterestInfo.getSummary(), feedsVideoInterestInfo.getShareUrl()
                , feedsVideoInterestInfo.getVideoImageUrl(), false, ShareStateEntity.createFrom(ShareEnum.WX_FRIENDS, pageId, feedsVideoInterestInfo));

        //分享上报
        FeedStatReporter.clickShareBtn(context, feedsVideoInterestInfo.getFormId(), moudlePos, "-1", 0, feedsVideoInterestInfo, "playEndRecommend", screenStatus, "WeChat");
    }

    /**
     * The moments share passes true together with WX_MOMENTS. It reports the same "WeChat" channel
     * as the friends share, so this report does not tell the two apart.
     */
    public static void shareToWx(Context context, String pageId, int moudlePos, String screenStatus, FeedsVideoInterestInfo feedsVideoInterestInfo) {
        String title = feedsVideoInterestInfo.getTitle();
        // 分享微信朋友圈

        WechatShareUtils.shareHtml(title, feedsVideoInterestInfo.getSummary(), feedsVideoInterestInfo.getShareUrl()
                , feedsVideoInterestInfo.getVideoImageUrl(), true, ShareStateEntity.createFrom(ShareEnum.WX_MOMENTS, pageId, feedsVideoInterestInfo));
        //分享上报
        FeedStatReporter.clickShareBtn(context, feedsVideoInterestInfo.getFormId(), moudlePos, "-1", 0, feedsVideoInterestInfo, "playEndRecommend", screenStatus, "WeChat");
    }

    public static void shareToSina(Context context, String pageId, int moudlePos, String screenStatus, FeedsVideoInterestInfo feedsVideoInterestInfo) {
        // Weibo init, handler creation and the share run off the calling thread. The click report
        // below is sent without waiting for them.
        AppExecutors.computation().execute(new NamedTask("share2weibo") {
            @Override
            protected void execute() {
                WeiboInitializer.initWeibo(context);
                // context must be an Activity. It is cast here, so a non-Activity context throws
                // ClassCastException inside the task.
                WbShareHandler shareHandler = new ShareHandler((Activity) context);
                // The new handler is registered before shareHtml uses it.
                shareHandler.registerApp();
                WeiboShareUtils.shareHtml(shareHandler, context, feedsVideoInterestInfo.getTitle(), feedsVideoInterestInfo.getSummary()
                        , feedsVideoInterestInfo.getShareUrl(), feedsVideoInterestInfo.getVideoImageUrl(), ShareStateEntity.createFrom(ShareEnum.WEIBO, pageId, feedsVideoInterestInfo));
            }
        });
        //分享上报
        FeedStatReporter.clickShareBtn(context, feedsVideoInterestInfo.getFormId(), moudlePos, "-1", 0, feedsVideoInterestInfo, "playEndRecommend", screenStatus, "Weibo");
    }

}
