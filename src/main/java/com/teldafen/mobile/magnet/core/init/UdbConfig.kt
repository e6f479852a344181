/*
 * Holds udb settings. verifyAppid is exposed read-only, and appids are added to it through
 * insertVerifyAppid.
 */
package com.teldafen.mobile.magnet.core.init

interface UdbConfig {
    @Optional
    var appid: String

    @Must
    var appKey: String

    /**
     * 多服务并行时, 需要传入
     */
    @Optional
    var loginInfoAppid: List<String>

    /**
     * 验证的 appid 列表
     */
    @Optional
    val verifyAppid: Set<String>

    fun insertVerifyAppid(vararg appid: String)
}
