/*
 * Implements SpdtAppConfig with fixed values: both fields are vals, so every call returns the same
 * strings.
 */
package com.teldafen.mobile.sniperspdt.config

import com.teldafen.mobile.sniperspdt.annotation.SpdtAppConfig

/**
 * <p>
 * AppConfig implement to provide basic configuration.
 * </p>
 */
class SpdtAppConfigImpl private constructor() : SpdtAppConfig {
    private val appid = "default"
    private val placeholder = ""

    override fun getAppid(): String {
        return appid
    }

    /**
     * Returns the placeholder field as is; no token is fetched or computed.
     */
    override fun getToken(): String {
        return placeholder
    }
}
