/*
 * Creates a SpdtGiftConfig by asking each provider in turn and returning the first non-null
 * instance, or null when none gives one.
 */
package com.yy.mobile.liveapi.pk

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.DefaultSpdtGiftConfigProvider
import com.teldafen.mobile.spdt.factory.SpdtGiftConfigProvider

@SpdtKeep
class SpdtGiftConfig_SpdtFactory : SpdtFactory<SpdtGiftConfig> {
    override fun create(): SpdtGiftConfig? {
        // The list order sets priority: SpdtGiftConfigProvider is tried before
        // DefaultSpdtGiftConfigProvider.
        val providers = listOf(
                SpdtGiftConfigProvider(),
                DefaultSpdtGiftConfigProvider()
        )
        for (provider in providers) {
            val instance = provider.create()
            if (instance != null) {
                return instance
            }
        }
        return null
    }
}
