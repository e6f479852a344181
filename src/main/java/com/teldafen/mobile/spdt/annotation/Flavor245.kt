/*
 * Fixed SpdtFlavor values; the suffix matches Flavor236's, the app id differs.
 */
package com.teldafen.mobile.spdt.annotation

class Flavor245 : SpdtFlavor {
    override val appid: String = "APP_ID_245"
    private val suffix: String = "_op"

    override val resourceSuffix: String get() = suffix
}
