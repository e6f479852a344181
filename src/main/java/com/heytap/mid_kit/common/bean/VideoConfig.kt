/*
 * Holds one shared auto-play flag in private SharedPreferences, cached in memory on first access
 * and written through on each change.
 */
package com.heytap.mid_kit.common.bean

import android.content.Context
import android.content.SharedPreferences
import com.heytap.yoli.migration.AppContext
import kotlin.jvm.JvmStatic

class VideoConfig private constructor() {

    private val mPrefs: SharedPreferences =
        AppContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    /**
     * Defaults to true when no value has been stored yet.
     */
    private var mIsAutoPlay = mPrefs.getBoolean(autoPlayKey, true)

    fun setAutoPlay(autoPlay: Boolean) {
        this.mPrefs.edit().putBoolean(autoPlayKey, autoPlay).apply()
        // The cache updates at once, though apply() writes to disk asynchronously.
        mIsAutoPlay = autoPlay
    }

    val isAutoPlay: Boolean
        get() = mIsAutoPlay

    companion object {

        @JvmStatic
        val instance: VideoConfig by lazy { VideoConfig() }

        private var prefsName = "autoplay_setting"
        private var autoPlayKey = "autoplay"
        private var defaultLimit = 5

        @JvmStatic
        fun getDefaultLimit() = defaultLimit
    }

}
