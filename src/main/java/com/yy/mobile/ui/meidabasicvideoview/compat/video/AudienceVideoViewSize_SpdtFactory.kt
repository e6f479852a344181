/*
 * Builds an AudienceVideoViewSize by asking each listed factory in order and returning the first
 * non-null instance. The list holds one factory, so its result is returned directly.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.video

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.AudienceVideoViewSizeFactory

@SpdtKeep
internal class AudienceVideoViewSize_SpdtFactory : SpdtFactory<AudienceVideoViewSize> {
    override fun create(): AudienceVideoViewSize? {
        val factorys = listOf(AudienceVideoViewSizeFactory())
        for (factory in factorys) {
            val instance = factory.create()
            if (null != instance) {
                return instance
            }
        }
        // Reached only when the factory returned null, and callers must handle that.
        return null
    }
}
