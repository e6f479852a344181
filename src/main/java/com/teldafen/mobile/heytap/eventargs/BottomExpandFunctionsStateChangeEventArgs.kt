/*
 * Event payload carrying the panel's new visibility flag.
 */
package com.teldafen.mobile.heytap.eventargs

/**
 * 底部功能页面显示状态发生变化
 */
data class BottomExpandFunctionsStateChangeEventArgs(val isShow: Boolean) {
    /**
     * Replaces the generated data-class text with an event-style name.
     */
    override fun toString(): String =
        "OP_OnBottomExpandFunctionsStateChange_EventArgs(isShow=$isShow)"
}
