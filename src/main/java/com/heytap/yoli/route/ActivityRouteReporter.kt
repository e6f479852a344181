/*
 * Sends one statistics event for routes that came from a web deep link whose postcard URI carries
 * an activityID query parameter. Both callbacks check the same two conditions and need a non-null
 * context before they call reportRouteStat, which builds and fires a ModelStat event. A lost route
 * is reported with target page code "1000". An arrival is reported only for three known paths,
 * each mapped to its own code.
 */
package com.heytap.yoli.route

import android.content.Context
import android.net.Uri

import com.alibaba.android.arouter.facade.Postcard
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.yoli.statistic_api.stat.ModelStat

object ActivityRouteReporter : RouteListener {
    override fun onLost(
        context: Context?,
        postcard: Postcard?,
        pushMessage: VideoPushMessage?,
        resultCallback: (
            (callback: String,
             uri: Uri
            ) -> Unit
        )?,
        uri: Uri?
    ) {
        postcard?.let {
            // If the extras bundle or the flag is missing, the value is false. If the URI or the
            // parameter is missing, the id is an empty string. In either case nothing is reported.
            val fromWebDeepLink = it.extras?.getBoolean("from_web_deepLink") ?: false
            val activityId = it.uri?.getQueryParameter("activityID") ?: ""
            if (fromWebDeepLink && StringUtils.isNonEmpty(activityId)) {
                context?.let {context ->
                    reportRouteStat(context,activityId, "1000")
                }
            }
        }
    }

    override fun onArrival(
        context: Context?,
        postcard: Postcard?,
        pushMessage: VideoPushMessage?,
        resultCallback: (
            (callback: String,
             uri: Uri
            ) -> Unit
        )?,
        uri: Uri?
    ) {
        postcard?.let {
            val fromWebDeepLink = it.extras?.getBoolean("from_web_deepLink") ?: false
            val activityId = it.uri?.getQueryParameter("activityID") ?: ""
            if (fromWebDeepLink && StringUtils.isNonEmpty(activityId)) {
                // Paths not listed here map to null, so arrivals anywhere else send no event. For
                // example, path "/yoli/h5" reports target page "8001".
                context?.let { context ->
                    val targetPage = when (it.path) {
                        "/yoli/small_video" -> "2002"
                        "/yoli/h5" -> "8001"
                        "/yoli/short_video" -> "6001"
                        else -> null
                    }
                    targetPage?.let { targetPage ->
                        reportRouteStat(context, activityId, targetPage)
                    }
                }
            }
        }
    }

    private fun reportRouteStat(context: Context, activityID: String, targetPage: String) {
        // Every event uses the same page, category and stat id. Only targetPage and the optional
        // actionID differ between events.
        val statBean = ModelStat.createWithPage(
            context,
            "8002",
            -1,
            "-1",
            -1
        )
            .setCategory("10011")
            .setStatId("20180098")
            .putParam("targetPage", targetPage)

        // The actionID parameter is added only when the id is non-empty.
        if (StringUtils.isNonEmpty(activityID)) {
            statBean.putParam("actionID", activityID)
        }
        statBean.fire()
    }
}
