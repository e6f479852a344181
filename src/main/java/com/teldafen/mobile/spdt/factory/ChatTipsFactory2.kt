/*
 * Indexed by the SpdtChatTips class name, this factory matches the current flavor's exact class.
 * Flavor236Op yields a new ChatTipsProvider, and any other flavor gets null, so callers must cope
 * with no implementation.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.heytap.spdt.ChatTipsProvider
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.publicchat.uiv2.SpdtChatTips

@SpdtIndex(clsName = "com.yy.mobile.ui.publicchat.uiv2.SpdtChatTips")
class ChatTipsFactory2 : SpdtFactory<SpdtChatTips> {
    override fun create(): SpdtChatTips? {
        when (ServiceLocator.currentFlavor()::class) {
            Flavor236Op::class -> return ChatTipsProvider()
        }
        return null
    }
}
