/*
 * Chooses how EntLiveCoreManager is initialized for the running flavor. Flavor170Mp and
 * Flavor236Op get LiveCoreInitializer, and all other flavors get FullCoreInitializer, so a
 * non-null CoreInitialize is always returned.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.plugin.pluginunionlive.EntLiveCoreManager

/**
 * clsName writes the nested type with a dot, as EntLiveCoreManager.CoreInitialize, which matches
 * how the factory's type argument is written.
 */
@SpdtIndex(
        clsName = "com.yy.mobile.plugin.pluginunionlive.EntLiveCoreManager.CoreInitialize"
)
class CoreInitializeFactory : SpdtFactory<EntLiveCoreManager.CoreInitialize> {

    override fun create(): EntLiveCoreManager.CoreInitialize? {
        when (ServiceLocator.currentFlavor().javaClass.kotlin) {
            Flavor170Mp::class -> return EntLiveCoreManager.LiveCoreInitializer()
            Flavor236Op::class -> return EntLiveCoreManager.LiveCoreInitializer()
            else -> return EntLiveCoreManager.FullCoreInitializer()
        }
    }
}
