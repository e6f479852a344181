/*
 * Flavor whose appid is "YOUR_APPID_170" and whose resource suffix is "_mp".
 */
package com.teldafen.mobile.spdt.annotation

class Flavor170Mp : SpdtFlavor {
    override val appid: String = "YOUR_APPID_170"

    override val resourceSuffix: String = "_mp"
}
