/*
 * Supplies the SpdtRefreshHeader implementation by delegating to SpdtRefreshHeaderFactory.
 */
package com.yy.mobile.ui.sharpgirls

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SpdtRefreshHeaderFactory

@SpdtKeep
class SpdtRefreshHeader_SpdtFactory : SpdtFactory<SpdtRefreshHeader> {

    override fun create(): SpdtRefreshHeader? {
        val candidates = listOf(SpdtRefreshHeaderFactory())
        // Returns the first non-null result in list order, or null if every candidate returns
        // null.
        return candidates.firstNotNullOfOrNull { factory ->
            factory.create()
        }
    }
}
