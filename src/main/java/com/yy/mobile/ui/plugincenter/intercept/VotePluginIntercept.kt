/*
 * Declares a @SpdtExpect contract for vote plugin checks. Both methods default to false, so an
 * implementation overrides only the checks it needs.
 */
package com.yy.mobile.ui.plugincenter.intercept

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect
import com.garvato.liveapi.plugincenter.SinglePluginInfo

@SpdtExpect
interface VotePluginIntercept {

    fun pluginVoteIntercept(pluginInfo: SinglePluginInfo): Boolean {
        return false
    }

    fun pluginVoteRunningToast(pluginInfo: SinglePluginInfo): Boolean {
        return false
    }

}
