package com.yy.mobile.uniondif

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.DefaultLiveKitChannelProvider

@SpdtKeep
class `LiveKitAppidManager$DefaultLiveKitChannel_SpdtFactory` : SpdtFactory<LiveKitAppidManager.DefaultLiveKitChannel> {
    /**
     * Returns the first non-null channel from the providers in list order, or null when every
     * provider returns null.
     */
    override fun create(): LiveKitAppidManager.DefaultLiveKitChannel? {
        for (provider in listOf(DefaultLiveKitChannelProvider())) {
            val resolved = provider.create()
            if (resolved != null) return resolved
        }
        return null
    }
}
