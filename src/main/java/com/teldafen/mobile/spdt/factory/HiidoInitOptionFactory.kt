/*
 * Indexed by the SpdtHiidoInitOption class name, this factory matches the current flavor's exact
 * class. Both Flavor236Op and Flavor245Op get a new HiidoInitProvider, while the 170, 193 and
 * 193-alt flavors get null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.heytap.spdt.HiidoInitProvider
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.hiido.SpdtHiidoInitOption

@SpdtIndex(clsName = "com.yy.mobile.hiido.SpdtHiidoInitOption")
class HiidoInitOptionFactory : SpdtFactory<SpdtHiidoInitOption> {
    override fun create(): SpdtHiidoInitOption? {
        // Adding a flavor here needs its own branch, because sharing the "_op" suffix alone does
        // not select it.
        when (ServiceLocator.currentFlavor()::class) {
            Flavor236Op::class -> return HiidoInitProvider()
            Flavor245Op::class -> return HiidoInitProvider()
        }
        return null
    }
}
