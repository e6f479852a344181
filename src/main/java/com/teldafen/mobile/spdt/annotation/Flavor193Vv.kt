/*
 * Flavor whose appid is "YOUR_APPID_193" and whose resource suffix is "_vv".
 */
package com.teldafen.mobile.spdt.annotation

class Flavor193Vv : SpdtFlavor {
    override val appid: String = "YOUR_APPID_193"

    override val resourceSuffix: String = "_vv"
}
