/*
 * Builds the LogPathGetter for the current flavor, with paired flavors sharing one getter class.
 * It never returns null, because DefaultLogPathGetter covers every other flavor.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.Flavor193Vv
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.config.DefaultLogPathGetter
import com.yy.mobile.config.LogPathGetter
import com.yy.mobile.config.MpLogPathGetter
import com.yy.mobile.config.OppoLogPathGetter
import com.yy.mobile.config.VivoLogPathGetter

@SpdtIndex(
    clsName = "com.yy.mobile.config.LogPathGetter"
)
class LogPathGetterCreator : SpdtFactory<LogPathGetter> {
    override fun create():LogPathGetter? {
        // Branch order does not change the result, since each branch tests the flavor's class for
        // equality. A flavor that gets no branch here silently receives DefaultLogPathGetter.
        return when (ServiceLocator.currentFlavor()::class) {
            Flavor170Mp::class -> MpLogPathGetter()
            Flavor193VvAlt::class -> VivoLogPathGetter()
            Flavor193Vv::class -> VivoLogPathGetter()
            Flavor236Op::class -> OppoLogPathGetter()
            Flavor245Op::class -> OppoLogPathGetter()
            else -> DefaultLogPathGetter()
        }
    }
}
