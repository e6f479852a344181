/*
 * Builds an SpdtSvcGroup by asking each listed factory in turn, here only SvcGroupFactory. It
 * returns the first non-null result, or null.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.factory.SvcGroupFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep

@SpdtKeep
class SpdtSvcGroup_SpdtFactory : SpdtFactory<SpdtSvcGroup> {
    override fun create(): SpdtSvcGroup? {
        val factories = listOf(
               SvcGroupFactory()

 
        )
        for (factory in factories) {
            return factory.create() ?: continue
        }
        return null
    }
}
