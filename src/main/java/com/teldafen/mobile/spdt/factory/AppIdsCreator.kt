/*
 * Supplies an AppIdConfig.AppIds for the current flavor; the when has only an else branch, so
 * every flavor gets the same kind of result.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.uniondif.AppIdConfig
import com.yy.mobile.uniondif.appids.DefaultAppIds

@SpdtIndex(
    clsName = "com.yy.mobile.uniondif.AppIdConfig.AppIds"
)
class AppIdsCreator : SpdtFactory<AppIdConfig.AppIds> {
    override fun create():AppIdConfig.AppIds? {
        // This never returns null, because each call builds a fresh DefaultAppIds.
        return when (ServiceLocator.currentFlavor()::class) {
            else -> DefaultAppIds()
        }
    }
}
