package com.heytap.mid_kit.common.dpl

import android.app.Activity
import com.heytap.mid_kit.common.deeplink.DeepLinkHelper
import com.heytap.yolilivetab.utils.StringUtils
import java.net.URLEncoder

class LiveDeepLinkLauncher {

    companion object {
        val LAUNCHER = Launcher()
    }

    class Launcher {

        fun openLivePath(activity: Activity, path: String) {
            val deepLink = "${LiveConstants.ACCESSOR.liveBaseUrl}$path"
            DeepLinkHelper.processDplCommon(
                activity,
                deepLink
            )
        }

        fun openLiveWithUrl(activity: Activity, path: String, url: String, needLogin: Boolean = false) {
            val param = HashMap<String, String>()
            // The H5 URL is percent-encoded with URLEncoder, using the platform default charset,
            // before buildUrl, so its own "?" and "&" do not split the outer query. needLogin
            // becomes "true" or "false".
            param[LiveConstants.ACCESSOR.h5UrlKey] = URLEncoder.encode(url)
            param[LiveConstants.ACCESSOR.needLoginKeyName] = needLogin.toString()
            val baseLink = "${LiveConstants.ACCESSOR.liveBaseUrl}${path}"
            val deepLink = StringUtils.buildUrl(baseLink, param)
            DeepLinkHelper.processDplCommon(activity, deepLink)
        }

        fun openReplay(activity: Activity, replayId: String, cpUid: String, replayUrl:String,
                                coverImg: String, title: String) {
            val param = HashMap<String, String>()
            // Marks the bridge link as a replay through the live type key, then percent-encodes
            // each caller-supplied value.
            param[LiveConstants.ACCESSOR.liveTypeKeyName] = LiveConstants.ACCESSOR.replayKeyName
            param[LiveConstants.REPLAY_ID_KEY] = URLEncoder.encode(replayId)
            param[LiveConstants.CP_UID_KEY] = URLEncoder.encode(cpUid)
            param[LiveConstants.REPLAY_URL_KEY] = URLEncoder.encode(replayUrl)
            param[LiveConstants.COVER_IMG_KEY] = URLEncoder.encode(coverImg)
            param[LiveConstants.TITLE_KEY] = URLEncoder.encode(title)

            val deepLink = StringUtils.buildUrl(
                "${LiveConstants.ACCESSOR.liveBaseUrl}${LiveConstants.BRIDGE_PATH}", param)
            DeepLinkHelper.processDplCommon(activity, deepLink)
        }

        fun openLiveBridge(activity: Activity, sid: String, ssid: String,
                                   coverImg: String, stream: String) {
            val param = HashMap<String, String>()
            // Uses the same bridge path as openReplay but with the "live_on" type. sid, ssid and
            // the stream info go in as given; only the cover image passes through URLEncoder.
            param[LiveConstants.ACCESSOR.liveTypeKeyName] = LiveConstants.ACCESSOR.liveOnKeyName
            param[LiveConstants.SID_KEY] = sid
            param[LiveConstants.SSID_KEY] = ssid
            param[LiveConstants.COVER_IMG_KEY] = URLEncoder.encode(coverImg)
            param[LiveConstants.STREAM_INFO_KEY] = stream
            val deepLink = StringUtils.buildUrl("${LiveConstants.ACCESSOR.liveBaseUrl}" +
                    "${LiveConstants.BRIDGE_PATH}", param)
            DeepLinkHelper.processDplCommon(activity, deepLink)
        }
    }
}
