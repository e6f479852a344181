/*
 * Supplies the SpdtVersion for its @SpdtIndex clsName. The when over the current flavor's class
 * has only an else branch, so each create() call returns a new AppVersionProvider and never null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.garvato.core.ent.protos.AppVersionProvider
import com.garvato.core.ent.protos.SpdtVersion

@SpdtIndex(clsName = "com.garvato.core.ent.protos.SpdtVersion")
class DefaultSpdtVersionProvider : SpdtFactory<SpdtVersion> {
    override fun create(): SpdtVersion? {
        return when(ServiceLocator.currentFlavor()::class) {
            else -> AppVersionProvider()
        }
    }
}
