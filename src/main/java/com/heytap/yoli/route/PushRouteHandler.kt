/*
 * Handles lost routes that may come from a push message and reports push-open statistics. On a
 * lost route, the postcard path picks the action. The feedback path opens the feedback screen. The
 * listed main-page paths are handed to the openMainPage callback. Any other path reports a failed
 * push open and falls back to the push message's target URL in an HTML page. On arrival it only
 * reports a push open, and only when a message is present.
 */
package com.heytap.yoli.route

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.customer.feedback.sdk.FeedbackHelper
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.mid_kit.common.utils.ActivityJumpUtils
import com.heytap.yoli.push.PushStateEntity
import com.heytap.yoli.push.PushStatistics

/**
 * 推送相关处理器
 */
object PushRouteHandler : RouteHandler {
    override fun onLost(context: Context?, postcard: Postcard?,
                        videoPushMessage: VideoPushMessage?,
                        openMainPage: ((String, Uri?) -> Unit)?,
                        uri: Uri?) {
        if (postcard != null) {
            when (postcard.path) {
                "/yoli/feedback" -> {
                    // The context is force-unwrapped here, so this branch needs a non-null
                    // context.
                    openFeedback(context!!)
                    if (videoPushMessage != null) {
                        PushStatistics.statePushOpen(PushStateEntity.convertFromPushMessage(videoPushMessage))
                    }
                }
                "/yoli/main/longvideo", "/yoli/main/live/into", "/yoli/main/rec", "/yoli/main/tab", "/yoli/main/live", "/yoli/main/mine", "/yoli/main/small_video", "/yoli/main/variety" -> {
                    // The callback is optional; when it is null the main page is not opened, but
                    // the push open is still reported.
                    openMainPage?.invoke(postcard.path, uri)
                    if (videoPushMessage != null) {
                        PushStatistics.statePushOpen(PushStateEntity.convertFromPushMessage(videoPushMessage))
                    }
                }
                else -> {
                    if (videoPushMessage != null) {
                        PushStatistics.statePushOpenFailed(PushStateEntity.convertFromPushMessage(videoPushMessage))
                        val targetUrl = videoPushMessage.targetUrl
                        if (targetUrl != null) {
                            // A context that is not an Activity is passed on as null.
                            ActivityJumpUtils.jumpToHtmlDetailActivity(context as? Activity, targetUrl, null, true, false)
                        }
                    }
                }
            }
        }
    }

    override fun onArrival(context: Context?, postcard: Postcard?,
                           videoPushMessage: VideoPushMessage?,
                           openMainPage: ((String, Uri?) -> Unit)?,
                           uri: Uri?) {
        // 上报push打开统计
        if (videoPushMessage != null) {
            PushStatistics.statePushOpen(PushStateEntity.convertFromPushMessage(videoPushMessage))
        }
    }

    /**
     * 打开意见提交页面
     */
    private fun openFeedback(context: Context) {
        FeedbackHelper.getInstance(context).openFeedBackUpLog(context, null)
    }
}
