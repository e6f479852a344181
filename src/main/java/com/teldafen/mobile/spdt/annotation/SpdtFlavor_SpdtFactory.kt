/*
 * Factory for SpdtFlavor whose create builds a new Flavor236Op on every call, so no other flavor
 * class comes from it.
 */
package com.teldafen.mobile.spdt.annotation

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep

@SpdtKeep
class SpdtFlavor_SpdtFactory : SpdtFactory<SpdtFlavor> {
    override fun create(): SpdtFlavor {
        return Flavor236Op()
    }
}
