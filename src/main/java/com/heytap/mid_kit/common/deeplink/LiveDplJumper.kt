/*
 * Opens in-app deep links the same way DplJumper does: SCHEME_HOST plus a path, optional query
 * parameters built by StringUtils.getRequestUrl, then DeepLinkHelper.processDplCommon with fixed
 * empty-string and false arguments. The methods match DplJumper's, except that jumpLive here also
 * sends stream and page identifiers. Nothing is stored between calls.
 */
package com.heytap.mid_kit.common.deeplink

import android.app.Activity
import com.heytap.mid_kit.common.utils.StringUtils
import java.net.URLEncoder

class LiveDplJumper {

    companion object LiveDplNavigator {

        fun jump(activity: Activity, path: String) {
            // The path is used unchanged, and no parameters are added.
            val url = LiveConstants.SCHEME_HOST + path
            DeepLinkHelper.processDplCommon(activity, url, "", "", false, "")
        }

        fun jumpH5(activity: Activity, path: String, url: String, needLogin: Boolean = false) {
            val params = HashMap<String, String>()
            // Encoded so the nested page URL stays a single query value.
            params[LiveConstants.H5_URL] = URLEncoder.encode(url)
            params[LiveConstants.NEED_LOGIN] = needLogin.toString()
            val linkUrl = StringUtils.getRequestUrl(LiveConstants.SCHEME_HOST + path, params)
            DeepLinkHelper.processDplCommon(activity, linkUrl, "", "", false, "")
        }

        fun jumpReplay(
            activity: Activity,
            replayId: String,
            cpUid: String,
            replayUrl: String,
            coverImg: String,
            title: String
        ) {
            val params = HashMap<String, String>()
            // This type value marks a replay request on the shared "/live/bridge" path, and
            // jumpLive sends YY_LIVE_ON_TYPE instead.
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
            activity: Activity, sid: String, ssid: String, coverImg: String, stream: String,
            pageID:String
        ) {
            val params = HashMap<String, String>()
            params[LiveConstants.YY_LIVE_TYPE] = LiveConstants.YY_LIVE_ON_TYPE
            params["sid"] = sid
            params["ssid"] = ssid
            params["coverImg"] = URLEncoder.encode(coverImg)
            // The stream argument is sent under the key "streamInfo", not its parameter name,
            // while pageID keeps its own name.
            params["streamInfo"] = stream
            params["pageID"] = pageID
            val url = LiveConstants.SCHEME_HOST + "/live/bridge"
            val realUrl = StringUtils.getRequestUrl(url, params)
            DeepLinkHelper.processDplCommon(activity, realUrl, "", "", false, "")
        }

    }
}
