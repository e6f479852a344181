/*
 * Flavor with appid "YOUR_APPID_245" and suffix "_op", the same suffix as Flavor236Op.
 */
package com.teldafen.mobile.spdt.annotation

class Flavor245Op : SpdtFlavor {
    override val appid: String = "YOUR_APPID_245"

    override val resourceSuffix: String = "_op"
}
