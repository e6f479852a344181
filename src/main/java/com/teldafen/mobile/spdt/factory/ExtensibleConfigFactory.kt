/*
 * Supplies SpdtExtensibleConfig for every flavor as a new EmptyExtensibleConfig, so create() never
 * returns null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.vacancy.EmptyExtensibleConfig
import com.yy.mobile.ui.vacancy.SpdtExtensibleConfig

@SpdtIndex(
        clsName = "com.yy.mobile.ui.vacancy.SpdtExtensibleConfig"
)
class ExtensibleConfigFactory : SpdtFactory<SpdtExtensibleConfig> {

    override fun create(): SpdtExtensibleConfig? {
        // No branch tests the flavor, so all flavors reach else.
        when (ServiceLocator.currentFlavor().javaClass.kotlin) {
            else -> return EmptyExtensibleConfig()
        }
    }
}
