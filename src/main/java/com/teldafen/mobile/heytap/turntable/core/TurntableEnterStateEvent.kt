/*
 * Result of a lottery-open response: whether the enter icon is open, and its URL.
 */
package com.teldafen.mobile.heytap.turntable.core

data class TurntableEnterStateEvent(
        val enterIconIsOpen: Boolean = true,
        val iconUrl: String = ""
)
