/*
 * Supplies SpdtChatTips for every flavor as a new DefaultChatTips on each call, so create() never
 * returns null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.publicchat.uiv2.DefaultChatTips
import com.yy.mobile.ui.publicchat.uiv2.SpdtChatTips

@SpdtIndex(
        clsName = "com.yy.mobile.ui.publicchat.uiv2.SpdtChatTips"
)
class ChatTipsFactory : SpdtFactory<SpdtChatTips> {

    override fun create(): SpdtChatTips? {
        // Every flavor reaches else, and a flavor-specific branch would go above it.
        when (ServiceLocator.currentFlavor().javaClass.kotlin) {
            else -> return DefaultChatTips()
        }
    }
}
