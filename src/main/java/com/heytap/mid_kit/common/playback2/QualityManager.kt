/*
 * Picks a playback quality level from the network type: a currentNet of 1 selects the WiFi level,
 * and any other value selects the mobile level.
 */
package com.heytap.mid_kit.common.playback2

object QualityManager {

    const val QUALITY_LOW = 0
    const val QUALITY_MEDIUM = 1
    const val QUALITY_HIGH = 2

    const val QUALITY_PARAM = "&quality="

    private var wifiQuality: Int = QUALITY_HIGH
    private var mobileQuality: Int = QUALITY_MEDIUM

    // 1 表示 WiFi 网络
    @Volatile
    private var currentNet: Int = 0

    val currentQuality: Int
        get() {
            // With the defaults, WiFi gives 2 (QUALITY_HIGH) and any other network gives 1
            // (QUALITY_MEDIUM).
            return if (currentNet == 1) wifiQuality else mobileQuality
        }

    fun setCurrentNet(net: Int) {
        currentNet = net
    }

    val nextQuality: Int
        get() {
            // The level one step below the current one: 1 on WiFi and 0 on mobile with the
            // defaults.
            return if (currentNet == 1) wifiQuality - 1 else mobileQuality - 1
        }
}
