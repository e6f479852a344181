/*
 * Chooses which RechargeUICaller to build from the current flavor's class. Three flavors each get
 * their own caller and every other flavor gets DefaultRechargeUICaller, so create() never returns
 * null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.pay.DefaultRechargeUICaller
import com.yy.mobile.pay.OPRechargeUICaller
import com.yy.mobile.pay.RechargeUICaller
import com.yy.mobile.pay.VivoRechargeUICaller
import com.yy.mobile.pay.WebRechargeUICaller

@SpdtIndex(clsName = "com.yy.mobile.pay.RechargeUICaller")
class RechargeUICallerProvider : SpdtFactory<RechargeUICaller> {
    override fun create(): RechargeUICaller? {
        // The subject is a KClass compared by equality, so branch order does not matter; e.g. a
        // Flavor236Op flavor skips the first two branches and yields OPRechargeUICaller.
        return when (ServiceLocator.currentFlavor()::class) {
            Flavor170Mp::class -> WebRechargeUICaller()
            Flavor193VvAlt::class -> VivoRechargeUICaller()
            Flavor236Op::class -> OPRechargeUICaller()
            else -> DefaultRechargeUICaller()
        }
    }
}
