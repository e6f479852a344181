/*
 * Supplies a CoreInitialize by asking each listed factory in turn, which here is only
 * CoreInitializeFactory, and returns the first non-null result, or null when none produces one.
 */
package com.yy.mobile.plugin.pluginunionlive

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.CoreInitializeFactory
import com.yy.mobile.plugin.pluginunionlive.EntLiveCoreManager.CoreInitialize

@SpdtKeep
class `EntLiveCoreManager$CoreInitialize_SpdtFactory` : SpdtFactory<CoreInitialize> {

    override fun create(): CoreInitialize? {
        for (factory in listOf(CoreInitializeFactory())) {
            val result = factory.create()
            if (result != null) {
                return result
            }
        }
        return null
    }
}
