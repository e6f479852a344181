/*
 * Indexed by the FindSceneStrategy class name, this factory returns HeytapFindSceneStrategy only
 * when the current flavor's runtime class is exactly Flavor236Op. For every other flavor, create
 * returns null, so callers need a fallback strategy.
 */
package com.teldafen.mobile.spdt.factory

import com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy
import com.teldafen.mobile.heytap.template.HeytapFindSceneStrategy
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex

@SpdtIndex(clsName = "com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy")
class FindSceneStrategyFactory2 : SpdtFactory<FindSceneStrategy> {
    override fun create(): FindSceneStrategy? {
        when (ServiceLocator.currentFlavor()::class) {
            Flavor236Op::class -> return HeytapFindSceneStrategy()
        }
        return null
    }
}
