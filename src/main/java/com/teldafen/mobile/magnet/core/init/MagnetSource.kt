/*
 * A value-compared pair of source and subSource, with a shared internal emptySrc instance.
 */
package com.teldafen.mobile.magnet.core.init

data class MagnetSource(
    val source: String,
    val subSource: String
) {
    companion object {
        internal val emptySrc = MagnetSource("", "")
    }
}
