/*
 * Supplies an SpdtSpecialAction whose leave-channel notification does nothing.
 */
package com.yy.mobile.ui.ylink

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class ChannelLeaveAction : SpdtSpecialAction {
    override fun notifyAtLeaveChannel() {
    }
}
