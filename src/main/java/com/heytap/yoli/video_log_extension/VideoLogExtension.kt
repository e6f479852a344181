package com.heytap.yoli.video_log_extension

import com.heytap.abt.api.log.Logger2
import com.heytap.browser.common.log.CommonLog

/**
 * Writes the AB test module's logs into the app's own log (CommonLog) at the same level.
 */
class VideoLogExtension : Logger2 {
    override fun print(logType: Int, tag: String?, message: String?, vararg params: Any?) {
        when (logType) {
            Logger2.DEBUG -> CommonLog.d(tag, message, *params)
            Logger2.INFO -> CommonLog.i(tag, message, *params)
            Logger2.WARNING -> CommonLog.w(tag, message, *params)
            Logger2.ERROR -> CommonLog.e(tag, message, *params)
            else -> CommonLog.v(tag, message, *params)
        }
    }
}
