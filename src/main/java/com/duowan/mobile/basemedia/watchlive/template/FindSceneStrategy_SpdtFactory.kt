/*
 * Supplies a FindSceneStrategy by asking two factories in turn and returning the first non-null
 * result, or null when neither produces one.
 */
package com.duowan.mobile.basemedia.watchlive.template

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.FindSceneStrategyFactory
import com.teldafen.mobile.spdt.factory.FindSceneStrategyFactory2

@SpdtKeep
class FindSceneStrategy_SpdtFactory : SpdtFactory<FindSceneStrategy> {
    override fun create(): FindSceneStrategy? {
        // Order matters: FindSceneStrategyFactory2 is asked first, so its result wins whenever it
        // is non-null; the cast assumes each factory builds a FindSceneStrategy.
        for (factory in listOf<SpdtFactory<*>>(FindSceneStrategyFactory2(), FindSceneStrategyFactory())) {
            val result = factory.create() as FindSceneStrategy?
            if (result != null) {
                return result
            }
        }
        return null
    }
}
