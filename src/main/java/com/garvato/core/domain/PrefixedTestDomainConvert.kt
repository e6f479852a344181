/*
 * Flavor170Mp conversion: each "partner-video" becomes "test-partner-video"; a null host yields an
 * empty string.
 */
package com.garvato.core.domain

import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(Flavor170Mp::class)
class PrefixedTestDomainConvert : SpdtUnionDomainConvert {
    override fun getPlatformVideoTestYyCom(originUrl: String?): String {
        return originUrl?.replace("partner-video", "test-partner-video") ?: ""
    }
}
