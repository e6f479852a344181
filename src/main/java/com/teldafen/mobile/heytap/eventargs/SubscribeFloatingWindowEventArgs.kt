/*
 * Event payload holding an integer type plus show and dismiss hooks.
 */
package com.teldafen.mobile.heytap.eventargs

/**
 * Both hooks default to no-op lambdas.
 */
data class SubscribeFloatingWindowEventArgs(
    val type : Int,
    val onShow: () -> Unit = {},
    val onDismiss: () -> Unit = {}
) {
    // Lists all three properties under an event-style name.
    override fun toString(): String =
        "OP_LiveTips_OnShowSubscribeFloatingWindow_EventArgs(type=$type, onShow=$onShow, onDismiss=$onDismiss)"
}
