/*
 * Listener that flushes the CommonLog appender each time the app goes to background; returning to
 * foreground does nothing.
 */
package com.heytap.mid_kit.common.observer

import android.app.Activity

import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.exposure.realtime.AppStateListener

object LogFlushObserver : AppStateListener {
    override fun onAppForeground(lastFocusedActivity: Activity) {
    }

    override fun onAppBackground(lastFocusedActivity: Activity) {
        CommonLog.appenderFlush(true)
    }
}
