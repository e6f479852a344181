/*
 * Holds one process-wide debug flag that starts false and any caller may set.
 */
package com.heytap.live.app_instance.debug

object DebugConfig {
    var mIsDebug: Boolean = false
}
