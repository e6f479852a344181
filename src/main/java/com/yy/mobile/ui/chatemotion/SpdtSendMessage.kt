/*
 * Contract that flavor-specific @SpdtActual classes fill in: whether ticket or URL messages show
 * locally, plus the toast text for each forbid case.
 */
package com.yy.mobile.ui.chatemotion

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

@SpdtExpect
interface SpdtSendMessage {
    fun showTicketOrUrlLocal(): Boolean

    val forbidMemberTicketOrUrlToast:String

    val forbidGuestTicketOrUrlToast:String

    val forbidTicketOrUrlToast:String

    val forbidTicketToast:String

    val forbidUrlToast:String
}
