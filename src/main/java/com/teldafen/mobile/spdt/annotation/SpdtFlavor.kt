/*
 * Contract that each flavor class implements, exposing an appid string and a resourceSuffix
 * string.
 */
package com.teldafen.mobile.spdt.annotation

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

@SpdtExpect
interface SpdtFlavor {
    val appid: String

    val resourceSuffix: String
}
