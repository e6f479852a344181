/*
 * Closes pk plugins through the PluginApi looked up from CoreApiManager. Each function does
 * nothing when that API is not registered, and logs under TAG before closing.
 */
package com.yy.mobile.channelpk.plugin

import com.yy.mobile.channelpk.ChannelpkController
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.garvato.liveapi.plugincenter.PluginApi
import kotlin.jvm.JvmStatic

object ChannelPkPluginHelper {
    private var TAG = "[channelpk_main] "

    @JvmStatic
    fun closeChannelPkPlugin() {
        // The API is fetched a second time for the close call, so the null check and the close use
        // separate lookups.
        if (CoreApiManager.getInstance().getApi(PluginApi::class.java) != null) {
            MLog.info(TAG, "Close Channel Pk Plugin")
            CoreApiManager.getInstance()
                .getApi(PluginApi::class.java).closePlugin(ChannelpkController.pkPluginCenterId)
        }
    }

    @JvmStatic
    fun closeGiftPkPlugin() {
        if (CoreApiManager.getInstance().getApi(PluginApi::class.java) != null) {
            MLog.info(TAG, "Close GiftPk Plugin")
            // Passes the fixed id 101, unlike the function above, which reads its id from
            // ChannelpkController.
            CoreApiManager.getInstance().getApi(PluginApi::class.java).closePlugin(101)
        }
    }
}
