package com.yy.mobile.ui.ylink

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.ComponentFactory
import com.teldafen.mobile.spdt.factory.ComponentFactory2

@SpdtKeep
class SpdtComponent_SpdtFactory : SpdtFactory<SpdtComponent> {

    /**
     * The flavor's own provider is tried before the default components; the first non-null
     * result wins.
     */
    override fun create(): SpdtComponent? {
        val factories: List<SpdtFactory<SpdtComponent>> = listOf(ComponentFactory2(), ComponentFactory())
        factories.forEach {
            it.create()?.let { result -> return result }
        }
        return null
    }
}
