package com.teldafen.mobile.sniperspdt.annotation

/**
 * <p>
 * Basic app configuration interface.
 * </p>
 */
@SpdtExpect
interface SpdtAppConfig {
    /**
     * @return appid
     */
    fun getAppid(): String

    /**
     * @return token
     */
    fun getToken(): String
}
