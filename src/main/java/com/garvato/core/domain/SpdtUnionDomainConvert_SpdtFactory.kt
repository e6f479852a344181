/*
 * Builds an SpdtUnionDomainConvert by asking each listed creator in order and returning the first
 * non-null result, or null if none produces one.
 */
package com.garvato.core.domain

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SpdtUnionDomainConvertCreator

@SpdtKeep
class SpdtUnionDomainConvert_SpdtFactory : SpdtFactory<SpdtUnionDomainConvert> {
    override fun create(): SpdtUnionDomainConvert? {
        return listOf(SpdtUnionDomainConvertCreator())
            .firstNotNullOfOrNull { it.create() }
    }
}
