/*
 * Implements ShortVideoOpener by passing non-null deep links to DeepLinkHelper.processDplCommon
 * with fixed empty and false arguments; null links and all extras are ignored.
 */
package com.heytap.modoulesupport.longvideo

import android.content.Context
import com.heytap.longvideo.api.command.ShortVideoOpener
import com.heytap.mid_kit.common.deeplink.DeepLinkHelper

class DeepLinkHandler : ShortVideoOpener {

    override fun openShortVideo(context: Context, deepLink: String?, extras: Map<Any?, Any?>?) {
        if (deepLink != null) {
            DeepLinkHelper.processDplCommon(context, deepLink, "", "", false, "")
        }
    }
}
