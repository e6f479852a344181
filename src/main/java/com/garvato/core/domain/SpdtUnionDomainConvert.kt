package com.garvato.core.domain

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

@SpdtExpect
interface SpdtUnionDomainConvert {
    /**
     * Accepts a null domain but must always return a non-null string.
     */
    fun getPlatformVideoTestYyCom(domain: String?): String
}
