/*
 * Chooses the chat notice implementation for the running flavor: create() checks the exact class
 * of SpdtManager.getFlavor() and returns a fresh instance on every call.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.Flavor193Alt
import com.teldafen.mobile.spdt.annotation.Flavor193
import com.yy.mobile.ui.publicchat.model.DefaultChatNotice
import com.yy.mobile.ui.publicchat.model.SpdtChatNotice
import com.yy.mobile.ui.publicchat.model.Target2ChatNotice
import com.yy.mobile.ui.publicchat.model.VivoChatNotice

@SpdtIndex("com.yy.mobile.ui.publicchat.model.SpdtChatNotice")
class SpdtChatNoticeFactory : SpdtFactory<SpdtChatNotice?> {
    override fun create(): SpdtChatNotice? {
        // Flavor193Alt and Flavor193 get different notices; all other flavors, subclasses of these
        // two included, get DefaultChatNotice, so null never comes back.
        return when (SpdtManager.getFlavor()::class) {
            Flavor193Alt::class -> VivoChatNotice()
            Flavor193::class -> Target2ChatNotice()
            else -> DefaultChatNotice()
        }
    }
}
