/*
 * The SpdtSendMessage for the Flavor236Op flavor: ticket or URL messages are not shown locally,
 * and all five forbid cases return the same single toast text.
 */
package com.yy.mobile.ui.chatemotion

import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(Flavor236Op::class)
class ForbidLinkSpdtSendMessage : SpdtSendMessage {
    override fun showTicketOrUrlLocal() = false

    override val forbidMemberTicketOrUrlToast: String
        get() = toast
    override val forbidGuestTicketOrUrlToast: String
        get() = toast
    override val forbidTicketOrUrlToast: String
        get() = toast
    override val forbidTicketToast: String
        get() = toast
    override val forbidUrlToast: String
        get() = toast

    /**
     * Declared after the getters, but each getter reads it only when called, after construction,
     * so the value is already set.
     */
    private val toast = "不允许发送链接"
}
