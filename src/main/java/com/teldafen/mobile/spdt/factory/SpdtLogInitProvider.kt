/*
 * Supplies a SpdtLogInit only for Flavor236Op, as a LogInitProvider, and null for any other
 * flavor. create() reads the flavor each time and builds a new instance on a match.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.heytap.spdt.LogInitProvider
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.util.log.SpdtLogInit

@SpdtIndex(clsName = "com.yy.mobile.util.log.SpdtLogInit")
class SpdtLogInitProvider : SpdtFactory<SpdtLogInit> {
    override fun create(): SpdtLogInit? {
        return when(ServiceLocator.currentFlavor()::class) {
            Flavor236Op::class -> LogInitProvider()
            else -> null
        }
    }
}
