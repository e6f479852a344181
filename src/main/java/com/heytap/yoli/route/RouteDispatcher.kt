/*
 * Fans each route callback out to a fixed list of handlers and is itself a RouteHandler. For a
 * lost route with a postcard, it first opens the postcard URI in an HTML page when
 * VideoRouteInterceptor's uriHelper says the URI can be opened directly. It then calls every
 * handler. Arrivals are forwarded to every handler, even when the arguments are null.
 */
package com.heytap.yoli.route

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.mid_kit.common.utils.ActivityJumpUtils

/**
 * 将 onLost/onArrival 事件分发给各个 [RouteHandler]
 */
object RouteDispatcher : RouteHandler {
    /**
     * Handlers run in this order, so push handling precedes deep link statistics.
     */
    private val HANDLERS: Array<RouteHandler> = arrayOf(
        PushRouteHandler,
        DeepLinkStatHandler,
        NoOpRouteHandler
    )

    override fun onLost(context: Context?, postcard: Postcard?,
                        videoPushMessage: VideoPushMessage?,
                        openMainPage: ((String, Uri?) -> Unit)?,
                        uri: Uri?) {
        if (postcard != null) {
            // HTML路由页处理
            val url = postcard.uri?.toString()
            if (url != null && VideoRouteInterceptor.uriHelper.canOpenDirectly(url)) {
                ActivityJumpUtils.jumpToHtmlDetailActivity(context as? Activity, url, null, true, false)
            }

            // 回调其余路由处理器
            HANDLERS.forEach {
                it.onLost(context, postcard, videoPushMessage, openMainPage, uri)
            }
        }
    }

    override fun onArrival(context: Context?, postcard: Postcard?,
                           videoPushMessage: VideoPushMessage?,
                           openMainPage: ((String, Uri?) -> Unit)?,
                           uri: Uri?) {
        // 回调路由到达页事件
        HANDLERS.forEach {
            it.onArrival(context, postcard, videoPushMessage, openMainPage, uri)
        }
    }
}
