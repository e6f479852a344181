/*
 * Chooses a quality level from currentNet: the Wi-Fi value reads the fast-network level, and any
 * other value reads the slow-network level.
 */
package com.heytap.mid_kit.common.quality

object QualityConfig {

    /**
     * 低清
     */
    const val QUALITY_LOW = 0

    /**
     * 高清
     */
    const val QUALITY_HIGH = 2

    /**
     * WiFi
     */
    const val NET_WIFI = 1

    const val QUALITY_PARAM = "&quality="

    @Volatile
    var currentNet: Int = 0

    //快网高清，慢网标清
    private var fastNetQuality: Int = QUALITY_HIGH
    private var slowNetQuality: Int = 1

    fun getCurrentQuality(): Int {
        return if (currentNet == NET_WIFI) {
            fastNetQuality
        } else {
            slowNetQuality
        }
    }

    /**
     * Returns one below the current level, so Wi-Fi gives 2 - 1 = 1 and other networks give 1 - 1
     * = 0.
     */
    fun getNextQuality(): Int {
        return if (currentNet == NET_WIFI) {
            fastNetQuality
        } else {
            slowNetQuality
        } - 1
    }



}
