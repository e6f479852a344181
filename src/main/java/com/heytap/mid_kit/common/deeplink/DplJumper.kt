/*
 * Opens in-app deep links: each method prefixes LiveConstants.SCHEME_HOST to a path, optionally
 * adds a query string through StringUtils.getRequestUrl, and passes the result to
 * DeepLinkHelper.processDplCommon with the same fixed empty-string and false arguments. The
 * companion holds no state, so the methods can be called in any order.
 */
package com.heytap.mid_kit.common.deeplink

import android.app.Activity
import com.heytap.mid_kit.common.utils.StringUtils
import java.net.URLEncoder

class DplJumper {

    companion object DplNavigator {

        fun jump(activity: Activity, path: String) {
            // No parameters are added, so any query the target needs must already be inside path.
            val url = LiveConstants.SCHEME_HOST + path
            DeepLinkHelper.processDplCommon(activity, url, "", "", false, "")
        }

        fun jumpH5(activity: Activity, path: String, url: String, needLogin: Boolean = false) {
            val params = HashMap<String, String>()
            // Encoded because the page URL travels as one query value, so its own ?, & and = must
            // not split the outer query.
            params[LiveConstants.H5_URL] = URLEncoder.encode(url)
            // Sent as the text "true" or "false".
            params[LiveConstants.NEED_LOGIN] = needLogin.toString()
            val linkUrl = StringUtils.getRequestUrl(LiveConstants.SCHEME_HOST + path, params)
            DeepLinkHelper.processDplCommon(activity, linkUrl, "", "", false, "")
        }

        fun jumpReplay(
            activity: Activity,
            replayId: String,
            cpUid: String,
            replayUrl: String,
            coverImg: String, title: String
        ) {
            val params = HashMap<String, String>()
            // Replay and live calls share the "/live/bridge" path and differ only by this type
            // value: YY_REPLAY_TYPE here, YY_LIVE_ON_TYPE in jumpLive.
            params[LiveConstants.YY_LIVE_TYPE] = LiveConstants.YY_REPLAY_TYPE
            params["replayId"] = URLEncoder.encode(replayId)
            params["cpUid"] = URLEncoder.encode(cpUid)
            params["replayUrl"] = URLEncoder.encode(replayUrl)
            params["coverImg"] = URLEncoder.encode(coverImg)
            params["title"] = URLEncoder.encode(title)
            val url = LiveConstants.SCHEME_HOST + "/live/bridge"
            val realUrl = StringUtils.getRequestUrl(url, params)
            DeepLinkHelper.processDplCommon(activity, realUrl, "", "", false, "")
        }

        fun jumpLive(
            activity: Activity,
            sid: String,
            ssid: String,
            coverImg:String
        ) {
            val params = HashMap<String, String>()
            params[LiveConstants.YY_LIVE_TYPE] = LiveConstants.YY_LIVE_ON_TYPE
            params["sid"] = sid
            params["ssid"] = ssid
            params["coverImg"] = URLEncoder.encode(coverImg)
            val url = LiveConstants.SCHEME_HOST + "/live/bridge"
            val realUrl = StringUtils.getRequestUrl(url, params)
            DeepLinkHelper.processDplCommon(activity, realUrl, "", "", false, "")
        }

    }
}
