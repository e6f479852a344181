/*
 * Creates the SpdtChatNotice for the two flavors that have one and returns null for all others, so
 * callers must handle a missing chat notice.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.heytap.publicchat.ChatNoticeBase
import com.teldafen.mobile.heytap.publicchat.OPChatNoticeConfig
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.publicchat.model.SpdtChatNotice

@SpdtIndex(
    clsName = "com.yy.mobile.ui.publicchat.model.SpdtChatNotice"
)
class SpdtChatNoticeCreator : SpdtFactory<SpdtChatNotice> {
    override fun create():SpdtChatNotice? {
        // Flavor245Op gets OPChatNoticeConfig while Flavor236Op gets ChatNoticeBase, so the two
        // flavors get different types.
        return when (ServiceLocator.currentFlavor()::class) {
            Flavor245Op::class -> OPChatNoticeConfig()
            Flavor236Op::class -> ChatNoticeBase()
            else -> null
        }
    }
}
