/*
 * Produces a SpdtTouchComponent by asking two candidate factories in turn and returning the first
 * non-null result, or null if neither yields one. Each create call builds a fresh list through
 * makeList, so new factory instances are made every time.
 */
package com.yy.spdt

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SpdtTouchComponentFactory
import com.teldafen.mobile.spdt.factory.SpdtTouchComponentProvider

@SpdtKeep
class SpdtTouchComponent_SpdtFactory : SpdtFactory<SpdtTouchComponent> {
    override fun create(): SpdtTouchComponent? {
        // the first factory that yields an implementation wins
        for (factory in makeList()) {
            factory.create()?.let { return it }
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    private fun makeList(): List<SpdtFactory<SpdtTouchComponent>> {
        val list: MutableList<SpdtFactory<SpdtTouchComponent>> = mutableListOf()
        // List order sets priority: the provider is consulted before the factory.
        list.add(SpdtTouchComponentProvider() as SpdtFactory<SpdtTouchComponent>)
        list.add(SpdtTouchComponentFactory() as SpdtFactory<SpdtTouchComponent>)
        return list
    }
}
