/*
 * Event payload with a no-op default callback, so it can be sent bare.
 */
package com.teldafen.mobile.heytap.eventargs

/**
 * 是否显示引领发言板子
 * @property callback Function0<Unit>
 */
data class PublicChatGuideEventArgs(val callback: () -> Unit = {}) {
    // The callback prints through the lambda's own toString.
    override fun toString(): String =
        "OP_LiveTips_OnShowPublicChatGuide_EventArgs(callback=$callback)"
}
