package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.spdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.Yym236Flavor
import com.yy.mobile.ui.chatemotion.DefaultSendMessage
import com.yy.mobile.ui.chatemotion.Yym236SendMessage
import com.yy.mobile.ui.chatemotion.SpdtSendMessage

@SpdtIndex("com.yy.mobile.ui.chatemotion.SpdtSendMessage")
class SpdtSendMessageFactory : SpdtFactory<SpdtSendMessage?> {
    override fun create(): SpdtSendMessage? {
        // Only an exact Yym236Flavor match gets Yym236SendMessage. Every other flavor, subclasses
        // included, gets DefaultSendMessage, never null.
        return when (SpdtManager.getFlavor()::class) {
            Yym236Flavor::class -> Yym236SendMessage()
            else -> DefaultSendMessage()
        }
    }
}
