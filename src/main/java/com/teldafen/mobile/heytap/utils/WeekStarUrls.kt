/*
 * Builds week-star page and rule URLs on a host picked by the URI environment: the test host only
 * for Test, production otherwise.
 */
package com.teldafen.mobile.heytap.utils

import com.garvato.core.CoreManager
import com.garvato.core.EnvUriSetting
import com.garvato.core.basechannel.imAnchor

object WeekStarUrls {
    private fun weekStarUrlHost(): String {
        val host = when (EnvUriSetting.getUriSetting()) {
            EnvUriSetting.Test -> "webtest.liveapp.example"
            else -> "web.liveapp.example"
        }
        return host
    }

    fun weekStarPageUrl(uid: Long) =
        String.format("https://%s/op_weekstar/index.html?anchoruid=%d&from=%d", weekStarUrlHost(), uid, if (CoreManager.getChannelLinkCore().imAnchor()) 1 else 0)

    fun weekStarRuleUrl() = String.format("https://%s/op_weekstar/rule.html", weekStarUrlHost())
}
