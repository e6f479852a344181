/*
 * Builds the SpdtBeadsConfig: Flavor236Op gets OpBeadsConfig and every other flavor gets
 * NecklaceConfigProvider, so create() never returns null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.liveapi.necklace.NecklaceConfigProvider
import com.yy.mobile.liveapi.necklace.OpBeadsConfig
import com.yy.mobile.liveapi.necklace.SpdtBeadsConfig

@SpdtIndex(clsName = "com.yy.mobile.liveapi.necklace.SpdtBeadsConfig")
class SpdtBeadsConfigProvider : SpdtFactory<SpdtBeadsConfig> {
    override fun create(): SpdtBeadsConfig? {
        return when(ServiceLocator.currentFlavor()::class) {
            // Exact class match: if currentFlavor() returns a Flavor236Op, ::class equals
            // Flavor236Op::class and this branch wins; any other class falls to else.
            Flavor236Op::class -> OpBeadsConfig()
            else -> NecklaceConfigProvider()
        }
    }
}
