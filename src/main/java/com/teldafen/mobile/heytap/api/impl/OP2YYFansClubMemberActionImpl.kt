/*
 * Opens the fan club member web page for an anchor in a JavaScript-capable WebView with a black
 * status bar.
 */
package com.teldafen.mobile.heytap.api.impl

import android.app.Activity
import com.teldafen.mobile.heytap.api.OP2YYFansClubMemberAction
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.garvato.core.EnvUriSetting

class OP2YYFansClubMemberActionImpl : OP2YYFansClubMemberAction {

    override fun gotoFansClubMemberWebAcitivity(activity: Activity, anchorId: String) {
        // Picks the test host only when the environment is Test, and the production host for every
        // other setting. The anchor id goes into the anchorid query parameter, and isanchorend is
        // fixed at 0.
        val url = when (EnvUriSetting.getUriSetting()) {
            EnvUriSetting.Test -> {
                "https://webtest.live-web.example/op_fangroup/index.html?anchorid=$anchorId&isanchorend=0"
            }
            else -> {
                "https://web.live-web.example/op_fangroup/index.html?anchorid=$anchorId&isanchorend=0"
            }
        }
        CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java)
            .toJSSupportedWebViewStateBarBlack(activity, url, false)
    }
}
