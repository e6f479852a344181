/*
 * Selects the SpdtSendMessage implementation. Flavor236Op gets ForbidLinkSpdtSendMessage, and
 * every other flavor gets DefaultSpdtSendMessage, so create() never returns null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.chatemotion.DefaultSpdtSendMessage
import com.yy.mobile.ui.chatemotion.ForbidLinkSpdtSendMessage
import com.yy.mobile.ui.chatemotion.SpdtSendMessage

@SpdtIndex(
        clsName = "com.yy.mobile.ui.chatemotion.SpdtSendMessage"
)
class SendMessageFactory : SpdtFactory<SpdtSendMessage> {

    override fun create(): SpdtSendMessage? {
        // A new instance is built on each call. Only the exact Flavor236Op class takes the first
        // branch, and subclasses fall to else.
        when (ServiceLocator.currentFlavor().javaClass.kotlin) {
            Flavor236Op::class -> return ForbidLinkSpdtSendMessage()
            else -> return DefaultSpdtSendMessage()
        }
    }
}
