/*
 * Supplies a fixed app id and resource suffix as an SpdtFlavor.
 */
package com.teldafen.mobile.spdt.annotation

class Flavor193 : SpdtFlavor {
    override val appid: String = "APP_ID_193"
    private val suffix: String = "_vv"

    override val resourceSuffix: String get() = suffix
}
