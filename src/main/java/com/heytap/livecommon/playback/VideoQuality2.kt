/*
 * Tracks the current network type and returns a quality level for it: high by default on Wi-Fi and
 * medium on any other type.
 */
package com.heytap.livecommon.playback

import android.net.ConnectivityManager

/**
 *直播视频清晰度
 */
object VideoQuality2 {
    const val QUALITY_PARAM = "&quality="
    const val QUALITY_LOW = 0//低清晰度
    const val QUALITY_MEDIUM = 1//中清晰度
    const val QUALITY_HIGH = 2//高清晰度
    @Volatile
    private var currentNet = 0//网络

    private var wifiQuality = QUALITY_HIGH //wifi下默认高清晰度
    private var mobileQuality = QUALITY_MEDIUM //移动网络情况下默认中清晰度

    /**
     * 获取当前网络清晰度
     */
    fun getCurrentQuality() = when (currentNet) {
        ConnectivityManager.TYPE_WIFI -> {
            wifiQuality
        }
        else -> {
            mobileQuality
        }
    }

    /**
     * Expects a ConnectivityManager type, and only TYPE_WIFI selects the Wi-Fi quality.
     */
    fun setCurrentNet(net: Int){
        currentNet = net
    }

    /**
     * 请求下一个清晰度
     * @return 下一个清晰度，即当前清晰度降一级
     */
    fun getNextQuality(): Int {
        val currentQuality = when (currentNet) {
            ConnectivityManager.TYPE_WIFI -> {
                wifiQuality
            }
            else -> {
                mobileQuality
            }
        }

        // One level down: Wi-Fi high 2 gives 1 and mobile medium 1 gives 0, and neither stored
        // quality is changed.
        return currentQuality - 1
    }


}
