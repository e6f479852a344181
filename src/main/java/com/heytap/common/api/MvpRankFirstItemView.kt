/*
 * Contract supplying app and device identification strings plus two integer values, the app's
 * version code and the Android version.
 */
package com.heytap.common.api

interface MvpRankFirstItemView {
    /**
     * app版本号，例如1.0.0.0
     */
    fun appVersion(): String

    /**
     * rom版本号
     */
    fun romVersion(): String

    /**
     * 手机品牌
     */
    fun brand(): String

    /**
     * 手机型号
     */
    fun model(): String

    /**
     * 应用包名
     */
    fun packageName(): String

    /**
     * 应用版本号,例如1
     */
    fun versionCode(): Int

    /**
     * android版本号
     */
    fun androidVersion(): Int
}
