/*
 * The SpdtSendMessage used when no flavor is given: ticket or URL messages are shown locally, and
 * each forbid case gets its own toast text.
 */
package com.yy.mobile.ui.chatemotion

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class DefaultSpdtSendMessage : SpdtSendMessage {
    override fun showTicketOrUrlLocal() = true

    override val forbidMemberTicketOrUrlToast: String
        get() = "本频道禁止游客及会员发送url和飞机票"
    override val forbidGuestTicketOrUrlToast: String
        get() = "本频道禁止游客发送url和飞机票"
    override val forbidTicketOrUrlToast: String
        get() = "本频道禁止发送url和飞机票"
    override val forbidTicketToast: String
        get() = "本频道禁止发送飞机票"
    override val forbidUrlToast: String
        get() = "本频道禁止发送url"
}
