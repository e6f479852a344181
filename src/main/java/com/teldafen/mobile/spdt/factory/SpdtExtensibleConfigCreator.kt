/*
 * Returns an ExtensibleConfigProvider for Flavor236Op and Flavor245Op and null for every other
 * flavor, so SpdtExtensibleConfig exists only for those two.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.heytap.spdt.ExtensibleConfigProvider
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.vacancy.SpdtExtensibleConfig

@SpdtIndex(
    clsName = "com.yy.mobile.ui.vacancy.SpdtExtensibleConfig"
)
class SpdtExtensibleConfigCreator : SpdtFactory<SpdtExtensibleConfig> {
    override fun create():SpdtExtensibleConfig? {
        // Both listed branches build a new ExtensibleConfigProvider on each call, and matching is
        // by exact class equality.
        return when (ServiceLocator.currentFlavor()::class) {
            Flavor236Op::class -> ExtensibleConfigProvider()
            Flavor245Op::class -> ExtensibleConfigProvider()
            else -> null
        }
    }
}
