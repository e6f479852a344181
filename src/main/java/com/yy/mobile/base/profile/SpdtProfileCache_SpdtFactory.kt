/*
 * Builds a SpdtProfileCache from the first listed factory whose create returns non-null, or
 * returns null if none does.
 */
package com.yy.mobile.base.profile

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SpdtProfileCacheFactory

@SpdtKeep
class SpdtProfileCache_SpdtFactory : SpdtFactory<SpdtProfileCache> {
    override fun create(): SpdtProfileCache? {
        return listOf(
            SpdtProfileCacheFactory()
        ).asSequence().map {
            it.create()
        }.firstOrNull {
            it != null
        }
    }
}
