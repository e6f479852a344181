package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.spdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.Yym193AltFlavor
import com.yy.mobile.ui.publicchat.uiv2.SpdtChatTips
import com.yy.mobile.ui.publicchat.uiv2.VivoChatTips
import com.yy.mobile.ui.publicchat.uiv2.XiaomiChatTips

@SpdtIndex("com.yy.mobile.ui.publicchat.uiv2.SpdtChatTips")
class SpdtChatTipsFactory : SpdtFactory<SpdtChatTips?> {
    override fun create(): SpdtChatTips? {
        // Only Yym193AltFlavor gets VivoChatTips. Every other flavor, Yym193Flavor included, falls
        // back to XiaomiChatTips, never null.
        return when (SpdtManager.getFlavor()::class) {
            Yym193AltFlavor::class -> VivoChatTips()
            else -> XiaomiChatTips()
        }
    }
}
