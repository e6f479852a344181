/*
 * Creates an SpdtTerminateProtocol from the single SpdtTerminateProtocolFactory; a null from it
 * makes create return null.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.factory.SpdtTerminateProtocolFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep

@SpdtKeep
class SpdtTerminateProtocol_SpdtFactory : SpdtFactory<SpdtTerminateProtocol> {
    override fun create(): SpdtTerminateProtocol? {
        val factories = listOf(
                SpdtTerminateProtocolFactory()

 
        )
        for (factory in factories) {
            // The elvis continue skips a factory that yields null.
            return factory.create() ?: continue
        }
        return null
    }
}
