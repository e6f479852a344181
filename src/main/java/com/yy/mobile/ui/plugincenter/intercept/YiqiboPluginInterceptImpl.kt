/*
 * Provides the @SpdtActual Yiqibo implementation, whose check returns false for every plugin.
 */
package com.yy.mobile.ui.plugincenter.intercept

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.garvato.liveapi.plugincenter.SinglePluginInfo

@SpdtActual
class YiqiboPluginInterceptImpl : YiqiboPluginIntercept {

    override fun pluginYiqiboIntercept(pluginInfo: SinglePluginInfo): Boolean {
        return false
    }

}
