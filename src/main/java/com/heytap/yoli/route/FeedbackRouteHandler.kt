/*
 * Dispatches a routed postcard by its exact path string and records a matching push statistic when
 * a push message is present. handle takes one of three branches: the feedback path calls
 * openFeedback, the six main-tab paths pass the path and scheme URI to the caller's compatHandler,
 * and any other path opens the push message's target URL as an HTML detail page. The first two
 * branches report the push as ignored and the last reports it as read. prefetch only reports the
 * push as ignored, whatever the postcard holds.
 */
package com.heytap.yoli.route

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.customer.feedback.sdk.b_2
import com.customer.feedback.sdk.util.n
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.mid_kit.common.utils.ActivityNavigator
import com.heytap.yoli.push.PushStateEntity
import com.heytap.yoli.push.PushStatReporter

/**
 * 负责处理意见反馈深链、主页路径及其余推送跳转的 [RouteListener]，并上报对应的推送统计埋点。
 */
internal object FeedbackRouteHandler : RouteListener {

    override fun handle(
        context: Context?,
        postcard: Postcard?,
        videoPushMessage: VideoPushMessage?,
        compatHandler: ((String, Uri?) -> Unit)?,
        schemeUri: Uri?
    ) {
        if (postcard == null) {
            return
        }
        when (postcard.path) {
            "/yoli/feedback" -> {
                // The !! throws a NullPointerException if the feedback path arrives with a null
                // context.
                openFeedback(context!!)
                videoPushMessage?.let { PushStatReporter.reportPushIgnored(PushStateEntity.fromPushMessage(it)) }
            }
            "/yoli/main/rec",
            "/yoli/main/tab",
            "/yoli/main/live",
            "/yoli/main/mine",
            "/yoli/main/small_video",
            "/yoli/main/variety" -> {
                // If compatHandler is null, nothing is navigated, but the ignored stat below is
                // still reported.
                compatHandler?.invoke(postcard.path, schemeUri)
                videoPushMessage?.let { PushStatReporter.reportPushIgnored(PushStateEntity.fromPushMessage(it)) }
            }
            else -> {
                // 其余路径：上报阅读并打开推送的目标链接
                videoPushMessage?.let { message ->
                    PushStatReporter.reportPushRead(PushStateEntity.fromPushMessage(message))
                    // A null targetUrl still counts as read, but no page opens; a context that is
                    // not an Activity is passed on as null.
                    message.targetUrl?.let {
                        ActivityNavigator.openHtmlDetail(
                            context as? Activity,
                            it,
                            null,
                            true,
                            false
                        )
                    }
                }
            }
        }
    }

    override fun prefetch(
        context: Context?,
        postcard: Postcard?,
        videoPushMessage: VideoPushMessage?,
        compatHandler: ((String, Uri?) -> Unit)?,
        schemeUri: Uri?
    ) {
        videoPushMessage?.let { PushStatReporter.reportPushIgnored(PushStateEntity.fromPushMessage(it)) }
    }

    private fun openFeedback(context: Context) {
        b_2.a(context, null as n?)
    }
}
