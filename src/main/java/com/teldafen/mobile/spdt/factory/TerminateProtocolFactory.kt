package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.Flavor193Alt
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.treasurechest.spdt.AltExtendInfoProtocol
import com.yy.mobile.ui.treasurechest.spdt.ExtendInfoProtocol
import com.yy.mobile.ui.treasurechest.spdt.SpdtTerminateProtocol

@SpdtIndex("com.yy.mobile.ui.treasurechest.spdt.SpdtTerminateProtocol")
class TerminateProtocolFactory : SpdtFactory<SpdtTerminateProtocol?> {
    override fun create(): SpdtTerminateProtocol? {
        // Flavor193Alt reads the terminate broadcast as TicketExtendInfoMsg, the others as the
        // alternative message.
        return when (SpdtManager.getFlavor()::class) {
            Flavor193Alt::class -> ExtendInfoProtocol()
            else -> AltExtendInfoProtocol()
        }
    }
}
