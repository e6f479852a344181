/*
 * Fixed SpdtFlavor values; the suffix matches Flavor245's, the app id differs.
 */
package com.teldafen.mobile.spdt.annotation

class Flavor236 : SpdtFlavor {
    override val appid: String = "APP_ID_236"
    private val suffix: String = "_op"

    override val resourceSuffix: String get() = suffix
}
