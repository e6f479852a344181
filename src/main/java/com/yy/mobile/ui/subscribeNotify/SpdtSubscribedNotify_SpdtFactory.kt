/*
 * Builds a SpdtSubscribedNotify by asking each listed provider in order and returning the first
 * non-null instance. With only one provider listed, its result is passed straight through, and
 * null is returned when it yields nothing.
 */
package com.yy.mobile.ui.subscribeNotify

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SpdtSubscribedNotifyProvider

@SpdtKeep
class SpdtSubscribedNotify_SpdtFactory : SpdtFactory<SpdtSubscribedNotify> {

    override fun create(): SpdtSubscribedNotify? {
        val values = listOf(
            SpdtSubscribedNotifyProvider()
        )
        for (provider in values) {
            val instance = provider.create()
            if (instance != null) {
                return instance
            }
        }
        return null
    }
}
