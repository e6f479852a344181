/*
 * Shares a feed video item through WeChat Moments, WeChat friends, QQ friends, Qzone or Weibo,
 * passing its title, summary, share URL and image URL. The WeChat and QQ shares, and their stats,
 * run on the caller's thread. The Weibo share is posted to the computation executor. There the SDK
 * is initialized, a handler is created and registered, the share runs and the stat is reported, in
 * that order.
 */
package com.heytap.mid_kit.common.adapter;

import android.app.Activity;

import com.heytap.browser.tools.NamedTask;
import com.heytap.mid_kit.common.exposure.realtime.ShareEnum;
import com.heytap.mid_kit.common.preferences.WeiboSdkInitializer;
import com.heytap.mid_kit.common.share.QqShareHelper;
import com.heytap.mid_kit.common.share.ShareStateEntity;
import com.heytap.mid_kit.common.share.WeChatShare;
import com.heytap.mid_kit.common.share.WeiboShare;
import com.heytap.mid_kit.common.stat_impl.VideoFeedStatReporter;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.share.ShareHandler;
import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * Each share tags its ShareStateEntity with the channel and the caller's source, then reports a stat
 * tagged "playEndRecommend" and "landscape" through the channel's VideoFeedStatReporter call.
 */
public class ShareActions {
    public void shareToWxMoments(Activity activity, FeedsVideoInterestInfo item, String from) {
        WeChatShare.share(item.getTitle(),
                item.getSummary(),
                item.getShareUrl(),
                item.getVideoImageUrl(),
                true,
                ShareStateEntity.createFrom(ShareEnum.WX_MOMENTS, from, item));
        // The stat is reported as soon as the share call returns.
        VideoFeedStatReporter.shareWxMoment(activity, item, "playEndRecommend", "landscape");
    }

    public void shareToWxFriends(Activity activity, FeedsVideoInterestInfo item, String from) {
        WeChatShare.share(item.getTitle(),
                item.getSummary(),
                item.getShareUrl(),
                item.getVideoImageUrl(),
                false,
                ShareStateEntity.createFrom(ShareEnum.WX_FRIENDS, from, item));
        VideoFeedStatReporter.shareWxFriend(activity, item, "playEndRecommend", "landscape");
    }

    public void shareToQq(Activity activity, FeedsVideoInterestInfo item, String from) {
        // The same arguments as shareToQzone; only the helper method and the ShareEnum differ.
        QqShareHelper.shareToFriend(activity,
                item.getTitle(),
                item.getSummary(),
                item.getShareUrl(),
                item.getVideoImageUrl(),
                ShareStateEntity.createFrom(ShareEnum.QQ_FRIENDS, from, item));
        VideoFeedStatReporter.shareQQFriend(activity, item, "playEndRecommend", "landscape");
    }

    public void shareToQzone(Activity activity, FeedsVideoInterestInfo item, String from) {
        QqShareHelper.shareToZone(activity,
                item.getTitle(),
                item.getSummary(),
                item.getShareUrl(),
                item.getVideoImageUrl(),
                ShareStateEntity.createFrom(ShareEnum.QQ_ZONE, from, item));
        VideoFeedStatReporter.shareQQZone(activity, item, "playEndRecommend", "landscape");
    }

    public void shareToWeibo(Activity activity, FeedsVideoInterestInfo item, String from) {
        // The task captures activity and item and runs on a computation thread, so all the Weibo
        // steps happen off the caller's thread.
        AppExecutors.computation().execute(new NamedTask("share2weibo") {
            protected void execute() {
                // Make sure it's weibo has been initialized.
                WeiboSdkInitializer.initSdk(activity.getApplicationContext());
                // ShareHandler is used as a WbShareHandler, so WeiboShare gets an app-specific
                // handler.
                WbShareHandler handler = new ShareHandler(activity);
                // The handler is registered before WeiboShare.share uses it.
                handler.registerApp();
                WeiboShare.share(handler, activity, item.getTitle(), item.getSummary(), item.getShareUrl(), item.getVideoImageUrl(),
                        ShareStateEntity.createFrom(ShareEnum.WEIBO, from, item));
                // The Weibo stat gets only the activity and item, without the two extra tags the
                // other channels pass.
                VideoFeedStatReporter.shareSina(activity, item);
            }
        });
    }
}
