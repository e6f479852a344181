/*
 * Holds third-party settings. The infix and builds a MagnetSource from its receiver string and a
 * subSource.
 */
package com.teldafen.mobile.magnet.core.init

interface ThirdPartyConfig {
    // 第三方接入时必须
    @Must
    var appKey: String

    /**
     * 第三方平台拉起时的来源
     */
    @Optional
    var source: MagnetSource

    infix fun String.and(subSource: String): MagnetSource
}
