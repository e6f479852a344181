/*
 * Turns floating-window callbacks into EventBus posts so that subscribers elsewhere can react to
 * them. Each method logs and then posts one event object; none of them opens, closes or joins
 * anything itself.
 */
package com.teldafen.mobile.heytap.api.impl

import com.teldafen.mobile.heytap.api.OP2YYFloatingWindowAction
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.FloatingWindowEnableEventArgs
import com.yy.mobile.plugin.main.events.FloatingWindowOpenErrorEventArgs
import com.yy.mobile.plugin.main.events.FloatingWindowOpenEventArgs
import com.yy.mobile.plugin.main.events.JoinChannelFromWindowEventArgs
import com.yy.mobile.util.log.MLog

class OP2YYFloatingWindowActionImpl : OP2YYFloatingWindowAction {
    override fun onWindowOpen() {
        MLog.info(TAG, "onWindowOpen")
        // Open and close share one event type and are told apart by its boolean: true here, false
        // in onWindowClose.
        EventBus.getDefault().post(FloatingWindowOpenEventArgs(true))
    }

    override fun onWindowOpenError() {
        MLog.info(TAG, "onWindowOpenError")
        EventBus.getDefault().post(FloatingWindowOpenErrorEventArgs())
    }

    override fun onWindowClose() {
        MLog.info(TAG, "onWindowClose")
        EventBus.getDefault().post(FloatingWindowOpenEventArgs(false))
    }

    override fun onJoinChannelFromWindow() {
        MLog.info(TAG, "onJoinChannelFromWindow")
        EventBus.getDefault().post(JoinChannelFromWindowEventArgs())
    }

    override fun enableWindow(enable: Boolean) {
        MLog.info(TAG, "enableWindow: $enable")
        // The enable flag only travels inside the posted event; this method does not show or hide
        // any window itself.
        EventBus.getDefault().post(FloatingWindowEnableEventArgs(enable))
    }

    companion object {
        private const val TAG = "OP2YYFloatingWindowActionImpl"
    }
}
