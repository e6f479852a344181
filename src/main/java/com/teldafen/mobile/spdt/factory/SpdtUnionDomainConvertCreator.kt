/*
 * Chooses the SpdtUnionDomainConvert by flavor. Flavor170Mp gets PrefixedTestDomainConvert and
 * every other flavor gets VideoTestDomainConvert, so the result is never null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.garvato.core.domain.PrefixedTestDomainConvert
import com.garvato.core.domain.SpdtUnionDomainConvert
import com.garvato.core.domain.VideoTestDomainConvert

@SpdtIndex(
    clsName = "com.garvato.core.domain.SpdtUnionDomainConvert"
)
class SpdtUnionDomainConvertCreator : SpdtFactory<SpdtUnionDomainConvert> {
    override fun create(): SpdtUnionDomainConvert? {
        // Any new flavor falls into the VideoTestDomainConvert branch unless it is listed here.
        return when (ServiceLocator.currentFlavor()::class) {
            Flavor170Mp::class -> PrefixedTestDomainConvert()
            else -> VideoTestDomainConvert()
        }
    }
}
