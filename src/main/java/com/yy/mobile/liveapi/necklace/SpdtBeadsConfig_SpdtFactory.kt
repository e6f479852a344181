package com.yy.mobile.liveapi.necklace

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SpdtBeadsConfigProvider

/**
 * Found by ServiceLocator for SpdtBeadsConfig; the provider picks the flavor's config URL.
 */
@SpdtKeep
class SpdtBeadsConfig_SpdtFactory : SpdtFactory<SpdtBeadsConfig> {
    override fun create(): SpdtBeadsConfig? {
        return SpdtBeadsConfigProvider().create()
    }
}
