/*
 * Fallback configuration with a fixed app id and an empty resource suffix.
 */
package com.teldafen.mobile.sniperspdt.impl

import com.teldafen.mobile.sniperspdt.annotation.SpdtConfig

class DefaultSpdtConfig private constructor(): SpdtConfig {
    override val appid: String = "default"
    override val resourceSuffix: String = ""
}
