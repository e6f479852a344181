/*
 * Has the same appid and suffix as Flavor193Vv, yet factories that match on exact class still
 * treat it as a separate flavor.
 */
package com.teldafen.mobile.spdt.annotation

class Flavor193VvAlt : SpdtFlavor {
    override val appid: String = "YOUR_APPID_193"

    override val resourceSuffix: String = "_vv"
}
