/*
 * Shares a feed video item to WeChat, QQ or Weibo and reports each share to VideoFeedStatReporter.
 * Each handler builds a ShareStateEntity from its ShareEnum target, the caller's video reference
 * and the item, and passes the title, summary, share url and image url. The WeChat and QQ handlers
 * share on the calling thread and report with the fixed labels "playEndRecommend" and "landscape".
 * The Weibo handler does its whole setup, share and report on the computation executor.
 */
package com.heytap.mid_kit.common.adapter;

import android.app.Activity;

import com.heytap.browser.tools.NamedTask;
import com.heytap.mid_kit.common.exposure.realtime.ShareEnum;
import com.heytap.mid_kit.common.live.WeiboInitializer;
import com.heytap.mid_kit.common.share.QqShareHelper;
import com.heytap.mid_kit.common.share.ShareStateEntity;
import com.heytap.mid_kit.common.share.WeiboShareUtils;
import com.heytap.mid_kit.common.share.WechatShareUtils;
import com.heytap.mid_kit.common.stat_impl.VideoFeedStatReporter;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.share.ShareHandler;
import com.sina.weibo.sdk.share.WbShareHandler;

public class ShareClickHandler {

    public void onWeixinFriendsClicked(Activity activity, FeedsVideoInterestInfo info, String mVideoRef) {
        WechatShareUtils.shareHtml(info.getTitle(), info.getSummary(), info.getShareUrl(), info.getVideoImageUrl(), false,
                ShareStateEntity.createFrom(ShareEnum.WX_FRIENDS, mVideoRef, info));
        VideoFeedStatReporter.shareWxFriend(activity, info, "playEndRecommend", "landscape");
    }

    public void onWeixinClicked(Activity activity, FeedsVideoInterestInfo info, String mVideoRef) {
        // The flag is true here, paired with WX_MOMENTS, while the friends handler passes false
        // with WX_FRIENDS.
        WechatShareUtils.shareHtml(info.getTitle(), info.getSummary(), info.getShareUrl(), info.getVideoImageUrl(), true,
                ShareStateEntity.createFrom(ShareEnum.WX_MOMENTS, mVideoRef, info));
        VideoFeedStatReporter.shareWxMoment(activity, info, "playEndRecommend", "landscape");
    }

    public void onQQClicked(Activity activity, FeedsVideoInterestInfo info, String mVideoRef) {

        QqShareHelper.shareToFriend(activity, info.getTitle(), info.getSummary(), info.getShareUrl(), info.getVideoImageUrl(),
                ShareStateEntity.createFrom(ShareEnum.QQ_FRIENDS, mVideoRef, info));
        VideoFeedStatReporter.shareQQFriend(activity, info, "playEndRecommend", "landscape");
    }

    public void onQZoneClicked(Activity activity, FeedsVideoInterestInfo info, String mVideoRef) {
        QqShareHelper.shareToZone(activity, info.getTitle(), info.getSummary(), info.getShareUrl(), info.getVideoImageUrl(),
                ShareStateEntity.createFrom(ShareEnum.QQ_ZONE, mVideoRef, info));
        VideoFeedStatReporter.shareQQZone(activity, info, "playEndRecommend", "landscape");
    }

    public void onSinaClicked(Activity activity, FeedsVideoInterestInfo info, String mVideoRef) {
        // Everything inside runs on a background computation thread, and this method returns
        // before the share starts.
        AppExecutors.computation().execute(new NamedTask("share2weibo") {
            @Override
            protected void execute() {
                // Weibo is initialised with the application context, then a handler is created and
                // registered, before shareHtml uses it.
                WeiboInitializer.initWeibo(activity.getApplicationContext());
                WbShareHandler handler = new ShareHandler(activity);
                handler.registerApp();
                WeiboShareUtils.shareHtml(handler, activity, info.getTitle(), info.getSummary(), info.getShareUrl(),
                        info.getVideoImageUrl(), ShareStateEntity.createFrom(ShareEnum.WEIBO, mVideoRef, info));
                // The report passes only the activity and info, without the playEndRecommend and
                // landscape labels the other targets send.
                VideoFeedStatReporter.shareSina(activity, info);
            }
        });
    }
}
