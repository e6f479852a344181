/*
 * Rewrites a domain string into its test form by prefixing the video host segment.
 */
package com.garvato.core.domain

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor170

@SpdtActual(Flavor170::class)
internal class MeipaiTestDomainConvert: SpdtUnionDomainConvert {
    override fun getPlatformVideoTestYyCom(domain: String?): String {
        // Replaces every match; null input returns an empty string.
        return domain?.replace("meipai-video", "test-meipai-video") ?: ""
    }
}
