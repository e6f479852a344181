/*
 * Picks the SpdtSendMessage implementation for the running flavor, indexed under the interface's
 * full name via SpdtIndex. create() reads SpdtManager.getFlavor() on each call and compares its
 * exact runtime class, building a new instance each time.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.Flavor236
import com.yy.mobile.ui.chatemotion.DefaultSendMessage
import com.yy.mobile.ui.chatemotion.Yym236SendMessage
import com.yy.mobile.ui.chatemotion.SpdtSendMessage

@SpdtIndex("com.yy.mobile.ui.chatemotion.SpdtSendMessage")
class SpdtSendMessageFactory : SpdtFactory<SpdtSendMessage?> {
    override fun create(): SpdtSendMessage? {
        // Only an exact Flavor236 match gets Yym236SendMessage. Every other flavor, subclasses
        // included, gets DefaultSendMessage, never null.
        return when (SpdtManager.getFlavor()::class) {
            Flavor236::class -> Yym236SendMessage()
            else -> DefaultSendMessage()
        }
    }
}
