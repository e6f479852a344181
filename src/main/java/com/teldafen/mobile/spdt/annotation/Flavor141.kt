/*
 * Supplies a fixed app id and resource suffix as an SpdtFlavor.
 */
package com.teldafen.mobile.spdt.annotation

class Flavor141 : SpdtFlavor {
    override val appid: String = "APP_ID_141"
    private val suffix: String = "_lt"

    override val resourceSuffix: String get() = suffix
}
