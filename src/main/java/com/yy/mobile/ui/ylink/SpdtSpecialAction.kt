package com.yy.mobile.ui.ylink

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

/**
 * Per flavor: what else happens when the viewer leaves the channel.
 */
@SpdtExpect
interface SpdtSpecialAction {
    fun notifyAtLeaveChannel()
}
