/*
 * Holds one compile-time string constant inside a singleton object.
 */
package com.yy.mobile.ui.leavechannel

object LeaveChannelTags {
    /**
     * Being const, the value is inlined wherever it is referenced.
     */
    const val TAG = "LeaveChannelTipComponent"
}
