package com.yy.mobile.uniondif

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.AppIdsProvider

@SpdtKeep
class `AppIdConfig$AppIds_SpdtFactory` : SpdtFactory<AppIdConfig.AppIds> {
    /**
     * Returns the first non-null result from the providers in list order, or null when none of
     * them resolves.
     */
    override fun create(): AppIdConfig.AppIds? {
        for (provider in listOf(AppIdsProvider())) {
            val resolved = provider.create()
            if (resolved != null) return resolved
        }
        return null
    }
}
