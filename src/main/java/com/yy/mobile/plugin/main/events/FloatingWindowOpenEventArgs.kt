package com.yy.mobile.plugin.main.events

/**
 * 小窗口 打开/关闭
 */
data class IChannelLinkClient_onOpenFloatingWindow_EventArgs(val isOpen: Boolean) {
    /**
     * The log text is a hand-written copy of the generated data class format.
     */
    override fun toString(): String {
        return "IChannelLinkClient_onOpenFloatingWindow_EventArgs(isOpen=$isOpen)"
    }
}
