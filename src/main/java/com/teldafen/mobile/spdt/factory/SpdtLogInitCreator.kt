/*
 * Provides the SpdtLogInit for the current flavor; only the else branch exists, so every flavor
 * gets a new NoOpSpdtLogInit and never null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.util.log.NoOpSpdtLogInit
import com.yy.mobile.util.log.SpdtLogInit

@SpdtIndex(
    clsName = "com.yy.mobile.util.log.SpdtLogInit"
)
class SpdtLogInitCreator : SpdtFactory<SpdtLogInit> {
    override fun create():SpdtLogInit? {
        return when (ServiceLocator.currentFlavor()::class) {
            else -> NoOpSpdtLogInit()
        }
    }
}
