/*
 * Configuration contract exposing an app id and a resource suffix.
 */
package com.teldafen.mobile.sniperspdt.annotation

@SpdtExpect
interface SpdtConfig {
    val appid: String
    /**
     * @return 资源后缀名，没有则返回 ""
     */
    val resourceSuffix: String
}
