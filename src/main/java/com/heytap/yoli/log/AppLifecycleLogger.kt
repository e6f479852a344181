/*
 * Flushes the common log appender when the app goes to the background; foreground events do
 * nothing.
 */
package com.heytap.yoli.log

import android.app.Activity
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.exposure.realtime.AppStateListener

object AppLifecycleLogger : AppStateListener {

    override fun onAppBackground(lastFocusedActivity: Activity) {
        CommonLog.appenderFlush(true)
    }

    override fun onAppForeground(lastFocusedActivity: Activity) {
    }

}
