/*
 * Reports a launch statistic for routes that came from a web deep link carrying an activityID
 * query parameter. Both callbacks read the same two inputs from the postcard: a boolean extra
 * under RouteConstants.KEY_PARAM_FROM_WEB_DEEPLINK and the activityID parameter of the postcard's
 * URI. A lost route is reported with the fixed target code "1000". An arrived route is reported
 * only when its path maps to one of three codes. Both cases go through statDeepLinkLaunch.
 */
package com.heytap.yoli.route

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.yoli.statistic_api.stat.ModelStat

/**
 * deep link统计
 */
object DeepLinkStatHandler : RouteHandler {

    override fun onLost(context: Context?, postcard: Postcard?,
                        videoPushMessage: VideoPushMessage?,
                        openMainPage: ((String, Uri?) -> Unit)?,
                        uri: Uri?) {
        if (postcard != null) {
            // Missing extras and a missing key both give false, so routes not flagged as web deep
            // links are never reported.
            val fromWebDeepLink: Boolean = postcard.extras?.getBoolean(RouteConstants.KEY_PARAM_FROM_WEB_DEEPLINK) ?: false
            var activityId: String = postcard.uri?.getQueryParameter("activityID").orEmpty()
            if (fromWebDeepLink && StringUtils.isNonEmpty(activityId) && context != null) {
                //统计
                statDeepLinkLaunch(context, activityId, "1000")
            }
        }
    }

    override fun onArrival(context: Context?, postcard: Postcard?,
                           videoPushMessage: VideoPushMessage?,
                           openMainPage: ((String, Uri?) -> Unit)?,
                           uri: Uri?) {
        if (postcard != null) {
            val fromWebDeepLink: Boolean = postcard.extras?.getBoolean(RouteConstants.KEY_PARAM_FROM_WEB_DEEPLINK) ?: false
            var activityId: String = postcard.uri?.getQueryParameter("activityID").orEmpty()
            if (fromWebDeepLink && StringUtils.isNonEmpty(activityId) && context != null) {
                // Example: an arrival at "/yoli/h5" with activityID=abc reports targetPage "8001";
                // any path outside the three listed gives null and nothing is reported.
                var targetPage: String? = when (postcard.path) {
                    "/yoli/short_video" -> {
                        "6001"
                    }
                    "/yoli/h5" -> {
                        "8001"
                    }
                    "/yoli/small_video" -> {
                        "2002"
                    }
                    else -> {
                        null
                    }
                }
                if (targetPage != null) {
                    statDeepLinkLaunch(context, activityId, targetPage)
                }
            }
        }
    }

    @JvmStatic
    private fun statDeepLinkLaunch(context: Context, activityId: String, targetPage: String) {
        var modelStat: ModelStat = ModelStat.newStat(context, "8002", -1, "-1", -1)
                .category("10011")
                .statId("20180098")
                .with("targetPage", targetPage)
        // Both callers have already required a non-empty activityId, so this check always passes
        // here; the value is sent under the key "actionID", not "activityID".
        if (StringUtils.isNonEmpty(activityId)) {
            modelStat.with("actionID", activityId)
        }
        modelStat.fire()
    }
}
