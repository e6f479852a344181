/*
 * Gives the default flavor the appid "default" and an empty resource suffix; its constructor is
 * private.
 */
package com.teldafen.mobile.spdt.api

import com.teldafen.mobile.spdt.annotation.SpdtFlavor

/**
 * The default flavor.
 */
class DefaultFlavor private constructor(): SpdtFlavor {
    override val appid: String = "default"
    override val resourceSuffix: String = ""
}
