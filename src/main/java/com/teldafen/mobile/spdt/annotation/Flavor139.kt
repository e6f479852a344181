/*
 * Supplies a fixed app id and resource suffix as an SpdtFlavor.
 */
package com.teldafen.mobile.spdt.annotation

class Flavor139 : SpdtFlavor {
    override val appid: String = "APP_ID_139"
    private val suffix: String = "_mi"

    override val resourceSuffix: String get() = suffix
}
