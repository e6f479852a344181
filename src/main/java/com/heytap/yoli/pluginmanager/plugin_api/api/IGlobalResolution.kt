/*
 * Takes a network value as an Int and exposes a current quality and a next quality, both also
 * Ints.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

interface IGlobalResolution {
    fun setCurrentNet(net: Int)

    val currentQuality: Int

    val nextQuality: Int
}
