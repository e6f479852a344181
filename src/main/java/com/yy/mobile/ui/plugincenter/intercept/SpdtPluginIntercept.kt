/*
 * Declares a @SpdtExpect contract with two plugin checks. The vote check defaults to false, while
 * every implementation must supply the Yiqibo check.
 */
package com.yy.mobile.ui.plugincenter.intercept

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect
import com.garvato.liveapi.plugincenter.SinglePluginInfo

@SpdtExpect
interface SpdtPluginIntercept {

    fun pluginVoteIntercept(pluginInfo: SinglePluginInfo): Boolean {
        return false
    }

    fun pluginYiqiBoIntercept(pluginInfo: SinglePluginInfo): Boolean

}
