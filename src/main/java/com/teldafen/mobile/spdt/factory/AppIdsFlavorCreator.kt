/*
 * Picks an AppIdConfig.AppIds by the exact runtime class of the current flavor, and returns null
 * for any flavor it does not list.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.heytap.spdt.AnchorAppIds
import com.teldafen.mobile.heytap.spdt.BaseAppIds
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.uniondif.AppIdConfig

@SpdtIndex(
    clsName = "com.yy.mobile.uniondif.AppIdConfig.AppIds"
)
class AppIdsFlavorCreator : SpdtFactory<AppIdConfig.AppIds> {
    override fun create():AppIdConfig.AppIds? {
        // The branches compare classes for equality, so a subclass of Flavor236Op falls through to
        // null. AppIdsCreator declares the same clsName.
        return when (ServiceLocator.currentFlavor()::class) {
            Flavor236Op::class -> BaseAppIds()
            Flavor245Op::class -> AnchorAppIds()
            else -> null
        }
    }
}
