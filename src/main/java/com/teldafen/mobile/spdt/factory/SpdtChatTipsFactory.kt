/*
 * Supplies the SpdtChatTips for the current flavor, indexed in SpdtIndex by the interface's full
 * name. create() builds a new instance per call from the exact class of SpdtManager.getFlavor(),
 * so a subclass of Flavor193Alt is not matched.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.Flavor193Alt
import com.yy.mobile.ui.publicchat.uiv2.SpdtChatTips
import com.yy.mobile.ui.publicchat.uiv2.VivoChatTips
import com.yy.mobile.ui.publicchat.uiv2.XiaomiChatTips

@SpdtIndex("com.yy.mobile.ui.publicchat.uiv2.SpdtChatTips")
class SpdtChatTipsFactory : SpdtFactory<SpdtChatTips?> {
    override fun create(): SpdtChatTips? {
        // Only Flavor193Alt gets VivoChatTips. Every other flavor, Flavor193 included, falls
        // back to XiaomiChatTips, never null.
        return when (SpdtManager.getFlavor()::class) {
            Flavor193Alt::class -> VivoChatTips()
            else -> XiaomiChatTips()
        }
    }
}
