/*
 * Provides the @SpdtActual vote implementation. pluginVoteIntercept returns false explicitly, and
 * pluginVoteRunningToast keeps the interface default of false.
 */
package com.yy.mobile.ui.plugincenter.intercept

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.garvato.liveapi.plugincenter.SinglePluginInfo

@SpdtActual
class VotePluginInterceptImpl : VotePluginIntercept {

    override fun pluginVoteIntercept(pluginInfo: SinglePluginInfo): Boolean {
        return false
    }

}
