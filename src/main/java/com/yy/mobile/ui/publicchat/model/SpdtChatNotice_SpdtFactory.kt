/*
 * Builds a SpdtChatNotice by asking two factories in order and returning the first result that is
 * not null.
 */
package com.yy.mobile.ui.publicchat.model

import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.ChatNoticeFactory
import com.teldafen.mobile.spdt.factory.SpdtChatNoticeCreator
import com.teldafen.mobile.sniperspdt.SpdtFactory

@SpdtKeep
class SpdtChatNotice_SpdtFactory : SpdtFactory<SpdtChatNotice> {
    override fun create() : SpdtChatNotice? {
        val list = listOf<SpdtFactory<SpdtChatNotice>>(
            SpdtChatNoticeCreator(),
            ChatNoticeFactory())

        for (factory in list) {
            val speaker = factory.create()
            // The creator earlier in the list wins; null is returned only when both factories give
            // null.
            if (speaker != null) return speaker
        }

        return null
    }
}
