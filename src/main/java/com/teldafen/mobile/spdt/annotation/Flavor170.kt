/*
 * Supplies a fixed app id and resource suffix as an SpdtFlavor.
 */
package com.teldafen.mobile.spdt.annotation

class Flavor170 : SpdtFlavor {
    override val appid: String = "APP_ID_170"
    private val suffix: String = "_mp"

    override val resourceSuffix: String get() = suffix
}
