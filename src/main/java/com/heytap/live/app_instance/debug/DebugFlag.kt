/*
 * Process-wide mutable switch; isDebug reads and writes the private backing field directly.
 */
package com.heytap.live.app_instance.debug

/**
 * Global debug flag switch.
 */
object DebugFlag {

    private var mIsDebug: Boolean = false

    var isDebug: Boolean
        get() = mIsDebug
        set(value) {
            mIsDebug = value
        }
}
