/*
 * Chooses the AudienceLoadingEffect for the current flavor. Flavor170Mp, Flavor236Op and
 * Flavor193VvAlt get SnapshotLoadingEffect, and every other flavor gets AnimationLoadingEffect, so
 * the result is never null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.AnimationLoadingEffect
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.AudienceLoadingEffect
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.SnapshotLoadingEffect

@SpdtIndex(
        clsName = "com.yy.mobile.ui.meidabasicvideoview.compat.loading.AudienceLoadingEffect"
)
class AudienceLoadingEffectFactory : SpdtFactory<AudienceLoadingEffect> {

    override fun create(): AudienceLoadingEffect? {
        // Each call looks up the flavor again and builds a fresh effect, and nothing is cached
        // here. A caller that wants one shared instance has to keep the returned value itself.
        when (ServiceLocator.currentFlavor().javaClass.kotlin) {
            // The branches compare distinct classes, so their order does not change the result.
            Flavor170Mp::class -> return SnapshotLoadingEffect()
            Flavor236Op::class -> return SnapshotLoadingEffect()
            Flavor193VvAlt::class -> return SnapshotLoadingEffect()
            else -> return AnimationLoadingEffect()
        }
    }
}
