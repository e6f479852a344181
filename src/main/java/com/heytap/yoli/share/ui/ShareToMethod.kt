/*
 * Handles the route "/yoli/share_to", which shares a video straight to one channel without showing
 * a dialog. invoke reads the required query values and the video data, then picks one of three
 * private helpers by the "to" value. Each helper calls the matching ShareHelper method and then
 * reports a share click through FeedStatReporter with a channel label. The Weibo path first
 * initializes Weibo and registers the ShareHandler on a background dispatcher. Because of that,
 * its share and report run inside a coroutine that may finish after invoke has returned.
 */
package com.heytap.yoli.share.ui

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.mid_kit.common.RouteMethod
import com.heytap.mid_kit.common.live.WeiboInitializer
import com.heytap.mid_kit.common.share.ShareHelper
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.share.ShareHandler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 区别于ShareMethod，ShareToMethod是用来分享到指定的渠道，无UI
 */
@Route(path = "/yoli/share_to")
class ShareToMethod : RouteMethod() {

    override fun invoke(context: Context, url: String) {
        require(context is Activity) {
            "context must FragmentActivity"
        }
        val uri = Uri.parse(url)
        // checkNotNull throws IllegalStateException when to, screenStatus or shareSouce is absent.
        // The name shareSouce must appear in the url exactly as spelled here.
        val to = checkNotNull(uri.getQueryParameter("to"))
        val statusBarStatus = checkNotNull(uri.getQueryParameter("screenStatus"))
        val shareSource = checkNotNull(uri.getQueryParameter("shareSouce"))
        // This reuses ShareVideoMethod's parser, so every parameter that parser requires must also
        // be in this url, or the call fails before any share starts.
        val feedsVideoInterestInfo = ShareVideoMethod.InterestInfoParser.toFeedsVideoInterestInfo(uri)
        val uiType = checkNotNull(uri.getQueryParameter("comeFrom")).toInt()
        val pageId = uri.getQueryParameter("pageId") ?: ""
        // Only these three exact strings are accepted; any other value, including a different
        // letter case, throws IllegalStateException.
        when (to) {
            "weibo" -> shareToWeibo(context, feedsVideoInterestInfo, pageId, shareSource, statusBarStatus)
            "wechat_friend_circle" -> shareToWeChatFriendCirele(feedsVideoInterestInfo, pageId, context, shareSource, statusBarStatus)
            "wechat_friend" -> shareToWeChatFriend(feedsVideoInterestInfo, pageId, context, shareSource, statusBarStatus)
            else -> throw IllegalStateException("wrong share target: $to")
        }
    }


    private fun shareToWeibo(
        context: Activity,
        feedsVideoInterestInfo: FeedsVideoInterestInfo,
        pageId: String,
        shareSource: String,
        statusBarStatus: String
    ) {
        // Main.immediate starts the block at once when already on the main thread. It suspends
        // only while Weibo setup runs on Dispatchers.Default, then resumes on main for the share
        // and the report.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val shareHandler = ShareHandler(context)
            withContext(Dispatchers.Default) {
                WeiboInitializer.initWeibo(context)
                shareHandler.registerApp()
            }
            // The share runs only after initWeibo and registerApp have both returned, since
            // withContext suspends until its block completes.
            ShareHelper.ShareWeibo(shareHandler, feedsVideoInterestInfo, context, pageId, context)
            FeedStatReporter.clickShareBtn(
                context, pageId, -1, "-1",
                0, feedsVideoInterestInfo, shareSource, statusBarStatus, "Weibo"
            )
        }
    }

    private fun shareToWeChatFriendCirele(
        feedsVideoInterestInfo: FeedsVideoInterestInfo,
        pageId: String,
        context: Activity,
        shareSource: String,
        statusBarStatus: String
    ) {
        ShareHelper.ShareWechatFriendCircle(
            feedsVideoInterestInfo, pageId, context
        )
        // The report follows the share call with the fixed values -1, "-1" and 0; across the three
        // channels only the final label differs.
        FeedStatReporter.clickShareBtn(
            context, pageId, -1, "-1",
            0, feedsVideoInterestInfo, shareSource, statusBarStatus, "WeChatFriends"
        )
    }

    private fun shareToWeChatFriend(
        feedsVideoInterestInfo: FeedsVideoInterestInfo,
        pageId: String,
        context: Activity,
        shareSource: String,
        statusBarStatus: String
    ) {
        ShareHelper.ShareWeChatFriend(
            feedsVideoInterestInfo, pageId, context
        )
        FeedStatReporter.clickShareBtn(
            context, pageId, -1, "-1",
            0, feedsVideoInterestInfo, shareSource, statusBarStatus, "WeChat"
        )
    }
}
