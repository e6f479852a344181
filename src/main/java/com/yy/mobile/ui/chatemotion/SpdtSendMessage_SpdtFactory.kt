/*
 * Builds the SpdtSendMessage by asking each listed factory in order and returning the first
 * non-null instance. With SendMessageFactory as the only entry, its result is returned as is, null
 * included.
 */
package com.yy.mobile.ui.chatemotion

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SendMessageFactory

@SpdtKeep
class SpdtSendMessage_SpdtFactory : SpdtFactory<SpdtSendMessage> {
    override fun create(): SpdtSendMessage? {
        val factories = listOf(SendMessageFactory())
        for (factory in factories) {
            val instance = factory.create()
            if (instance != null) {
                return instance
            }
        }
        // Reached only when every factory returned null.
        return null
    }
}
