/*
 * Reads plugin downgrade settings from the shared ServerConfigManager: a crash-times threshold, an
 * hour-area value and a flag for closing up/downgrade. The getters scan the whole config map on
 * every call and return the value of the first key that starts with the relevant name, falling
 * back to 3 and 2. isCloseUpDownGrade is written only by the config-change listener registered
 * when the object is first touched. readCloseUpDownGradeConfig computes the same flag from the
 * current configs but does not store it.
 */
package com.heytap.yoli.utils

import android.text.TextUtils
import com.heytap.abt.api.log.LogHelper
import com.heytap.mid_kit.common.config.ServerConfigManager
import com.heytap.yoli.app_instance.AppContextHolder
import kotlin.jvm.JvmStatic

object PluginDownGradeManager {
    private const val TAG = "PluginDownGradeManager"

    private const val KEY_CLOSE_UPDOWN_GRADE = "close_updown_grade_server"

    private const val KEY_PLUGIN_CRASH_TIMES = "pluginCrashTimes"
    private const val KEY_PLUGIN_HOUR_AREA = "pluginHourArea"
    private const val KEY_PLUGIN_HOUR_AREA_LEGACY = "pluginHourArea"

    private const val DEFAULT_CRASH_TIMES = 3
    private const val DEFAULT_HOUR_AREA = 2
    private const val IS_DEBUG_ENABLED = false

    private val configManager: ServerConfigManager

    @JvmStatic
    var isCloseUpDownGrade = false

    @JvmStatic
    fun readCloseUpDownGradeConfig(): Boolean {
        var closeUpDownGrade = false
        val allConfig = configManager.configs

        if (allConfig != null) {
            for ((key, value) in allConfig.entries) {
                if (TextUtils.isEmpty(key)) {
                    continue
                }
                when {
                    key.startsWith(KEY_CLOSE_UPDOWN_GRADE) -> {
                        val closeUpDownGradeT = configManager.getIntValue(key, 0) //0代表不开启 1代表开启
                        LogHelper.d(TAG, "closeUpDownGradeT:$closeUpDownGradeT")
                        if (closeUpDownGradeT == 1) {
                            closeUpDownGrade = true
                        }
                        return closeUpDownGrade
                    }
                }
            }
        }

        return closeUpDownGrade
    }

    @JvmStatic
    fun init() {
    }

    @JvmStatic
    fun parseDownGradeConfig(key: String, data: List<String>): Boolean {
        try {
            LogHelper.d(TAG, "parseDownGradeConfig key:$key")
        } catch (e: Exception) {
            e.printStackTrace()
            LogHelper.e(TAG, "parseDownGradeConfig[key: $key, data: $data]:${e.message}")
        }

        return true
    }

    init {
        val appContext = AppContextHolder.getInstance().appContext
        configManager = ServerConfigManager.getInstance(appContext)
        LogHelper.v(TAG, "registerConfigChangedListener")
        //注册全局配置数据变更监听器
        configManager.registerConfigChangedListener(object : ServerConfigManager.ConfigChangedListener {
            override fun onConfigChanged(keys: List<String>?, manager: ServerConfigManager?) {
                LogHelper.v(TAG, "receive global config, data is:%s", keys)
                // Keys are matched exactly here, while the getters match by prefix. The
                // crash-times branch is checked first, so a change that carries both keys leaves
                // isCloseUpDownGrade unchanged.
                if (keys != null && keys.contains(KEY_PLUGIN_CRASH_TIMES)) {
                    LogHelper.d(TAG, "PLUGIN_CRASH_TIMES is true！ ")
                    LogHelper.d(TAG, "pluginCrashTimes:" + configManager.getIntValue(KEY_PLUGIN_CRASH_TIMES, -1))
                    parseDownGradeConfig(KEY_PLUGIN_CRASH_TIMES, keys)
                } else if (keys != null && keys.contains(KEY_CLOSE_UPDOWN_GRADE)) {
                    val closeUpDownGradeT = configManager.getIntValue(KEY_CLOSE_UPDOWN_GRADE, 0) //0代表不开启 1代表开启
                    LogHelper.d(TAG, "closeUpDownGradeT:$closeUpDownGradeT")
                    isCloseUpDownGrade = closeUpDownGradeT == 1
                }
            }

        })
    }

    /**
     * 获取插件崩溃次数阈值  key=pluginCrashTimes
     */
    @JvmStatic
    fun getPluginCrashTimes(): Int {
        var crashTimes = DEFAULT_CRASH_TIMES
        val allConfig = configManager.configs

        if (allConfig != null) {
            for ((key, value) in allConfig.entries) {
                if (TextUtils.isEmpty(key)) {
                    continue
                }
                when {
                    key.startsWith(KEY_PLUGIN_CRASH_TIMES) -> {
                        return configManager.getIntValue(key, DEFAULT_CRASH_TIMES)
                    }
                }
            }
        }

        return crashTimes
    }

    /**
     * 获取插件小时区间配置 key=pluginHourArea
     */
    @JvmStatic
    fun getPluginHourArea(): Int {
        var hourArea = DEFAULT_HOUR_AREA
        val allConfig = configManager.configs

        if (allConfig != null) {
            for ((key, value) in allConfig.entries) {
                if (TextUtils.isEmpty(key)) {
                    continue
                }
                when {
                    key.startsWith(KEY_PLUGIN_HOUR_AREA) -> {
                        return configManager.getIntValue(key, DEFAULT_HOUR_AREA)
                    }
                }
            }
        }
        return hourArea
    }
}
