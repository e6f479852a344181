/*
 * Declares a @SpdtExpect contract with a single Yiqibo plugin check that defaults to false.
 */
package com.yy.mobile.ui.plugincenter.intercept

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect
import com.garvato.liveapi.plugincenter.SinglePluginInfo

@SpdtExpect
interface YiqiboPluginIntercept {

    fun pluginYiqiboIntercept(pluginInfo: SinglePluginInfo): Boolean {
        return false
    }

}
