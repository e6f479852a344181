/*
 * Flavor with appid "YOUR_APPID_236" and suffix "_op"; several factories match on this class.
 */
package com.teldafen.mobile.spdt.annotation

class Flavor236Op : SpdtFlavor {
    override val appid: String = "YOUR_APPID_236"

    override val resourceSuffix: String = "_op"
}
