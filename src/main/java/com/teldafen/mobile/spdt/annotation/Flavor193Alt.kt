/*
 * Returns exactly the same app id and suffix as Flavor193.
 */
package com.teldafen.mobile.spdt.annotation

class Flavor193Alt : SpdtFlavor {
    override val appid: String = "APP_ID_193"
    private val suffix: String = "_vv"

    override val resourceSuffix: String get() = suffix
}
