/*
 * Supplies the @SpdtActual implementation. It returns false for the Yiqibo check and inherits the
 * interface's false default for the vote check.
 */
package com.yy.mobile.ui.plugincenter.intercept

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.garvato.liveapi.plugincenter.SinglePluginInfo

@SpdtActual
class SpdtPluginInterceptImpl : SpdtPluginIntercept {

    override fun pluginYiqiBoIntercept(pluginInfo: SinglePluginInfo): Boolean {
        return false
    }

}
