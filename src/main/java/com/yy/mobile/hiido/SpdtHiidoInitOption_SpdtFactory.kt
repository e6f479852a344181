/*
 * Builds an SpdtHiidoInitOption by asking two factories in turn and returning the first non-null
 * product.
 */
package com.yy.mobile.hiido

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.HiidoInitOptionFactory
import com.teldafen.mobile.spdt.factory.SpdtHiidoInitOptionFactory

@SpdtKeep
class SpdtHiidoInitOption_SpdtFactory : SpdtFactory<SpdtHiidoInitOption> {

    override fun create(): SpdtHiidoInitOption? {
        val factories = listOf<SpdtFactory<*>?>(
            HiidoInitOptionFactory(),
            SpdtHiidoInitOptionFactory()
        )

        factories.forEach { factory ->
            factory?.create()?.let {
                // A non-null product of another type throws ClassCastException here; if both
                // factories produce null, create returns null.
                return it as SpdtHiidoInitOption
            }
        }
        return null
    }
}
