/*
 * Builds a version object for a single flavor. create() compares the runtime class of
 * ServiceLocator.currentFlavor() by equality, so subclasses of Flavor236Op also fall to null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.heytap.spdt.HeytapSpdtVersion
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.garvato.core.ent.protos.SpdtVersion

/**
 * Shares its clsName with DefaultSpdtVersionProvider; this one gives HeytapSpdtVersion for Flavor236Op
 * and null otherwise.
 */
@SpdtIndex(clsName = "com.garvato.core.ent.protos.SpdtVersion")
class SpdtVersionProvider : SpdtFactory<SpdtVersion> {
    /**
     * DefaultSpdtVersionProvider, under the same clsName, returns AppVersionProvider for every
     * flavor, including Flavor236Op.
     */
    override fun create(): SpdtVersion? {
        return when(ServiceLocator.currentFlavor()::class) {
            Flavor236Op::class -> HeytapSpdtVersion()
            else -> null
        }
    }
}
