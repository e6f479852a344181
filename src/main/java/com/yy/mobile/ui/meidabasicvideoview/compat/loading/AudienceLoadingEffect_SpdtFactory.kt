/*
 * Builds an AudienceLoadingEffect by asking each listed factory in turn and returning the first
 * non-null result, or null when every factory returns null.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.loading

import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.AudienceLoadingEffectFactory
import com.teldafen.mobile.sniperspdt.SpdtFactory

@SpdtKeep
class AudienceLoadingEffect_SpdtFactory : SpdtFactory<AudienceLoadingEffect> {

    override fun create(): AudienceLoadingEffect? {
        return listOf(
            AudienceLoadingEffectFactory(),
        ).firstNotNullOfOrNull { it.create() }
    }
}
