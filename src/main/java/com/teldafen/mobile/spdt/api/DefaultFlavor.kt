package com.teldafen.mobile.spdt.api

import com.teldafen.mobile.spdt.annotation.SpdtFlavor

/**
 * The default flavor.
 */
class DefaultFlavor private constructor(): SpdtFlavor {
    /**
     * The private constructor lets only this class create instances, and both values are fixed.
     */
    private val appid = "default"
    private val resourceSuffix = ""
    override fun getAppid() = appid
    override fun getResourceSuffix() = resourceSuffix
}
