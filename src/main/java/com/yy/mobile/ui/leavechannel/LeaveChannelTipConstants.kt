/*
 * Holds only a private log tag constant for the tip.
 */
package com.yy.mobile.ui.leavechannel

object LeaveChannelTipConstants {

    private const val TAG = "LeaveChannelTipComponent"
}
