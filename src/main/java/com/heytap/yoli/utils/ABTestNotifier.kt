/*
 * Keeps the A/B test bundle cache in step with server config entries whose keys start with
 * bundle_info_config. Two triggers lead into checkConfigData: the config-change listener
 * registered when the object is first touched, and refreshIfDue, which limits checks by wall-clock
 * time. checkConfigData works only in the main process and collects every prefixed key from the
 * full config map. parseBundleConfigs then reads each key's JSON array into BundleLogger entries,
 * deduplicated by bundleId. applyBundleInfos either hands that list to ABTestManager2 or, when the
 * list is empty, clears its bundle cache.
 */
package com.heytap.yoli.utils

import android.text.TextUtils
import com.heytap.abt.api.log.LogHelper
import com.heytap.abt.logicmanager.ABTestManager2
import com.heytap.abt.logicmanager.plan.BundleLogger
import com.heytap.mid_kit.common.config.ServerConfigManager
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.plugin.ProcessUtil
import org.json.JSONArray

object ABTestNotifier {
    private const val TAG = "ABTestNotify"

    private const val BUNDLE_INFO_CONFIG_PREFIX = "bundle_info_config"

    /**
     * Five minutes, 5 × 60 × 1000 = 300000 ms. lastNotifyTime starts at 0, so the first
     * refreshIfDue call is always due.
     */
    private var notifyIntervalMs = 5 * 60 * 1000
    private var lastNotifyTime = 0L

    private val configManager: ServerConfigManager

    /**
     * Runs once, on first access to the object. The listener uses the changed keys only to decide
     * whether to rescan, and the rescan reads all configs rather than just the changed ones.
     */
    init {
        val appContext = AppContextHolder.getInstance().appContext
        configManager = ServerConfigManager.getInstance(appContext)
        LogHelper.v(TAG, "ABTestNotify registerConfigChangedListener")
        configManager.registerConfigChangedListener(object : ServerConfigManager.ConfigChangedListener {
            override fun onConfigChanged(keys: List<String>?, manager: ServerConfigManager?) {
                if (hasBundleConfigKey(keys)) {
                    checkConfigData("registerConfigChanged")
                }
            }
        })
    }

    private fun hasBundleConfigKey(keys: List<String>?): Boolean {
        if (keys == null) return false
        for (key in keys) {
            if (!TextUtils.isEmpty(key) && key.startsWith(BUNDLE_INFO_CONFIG_PREFIX)) {
                return true
            }
        }
        return false
    }

    /**
     * Builds one list across all keys, and a bundleId already added from an earlier key or array
     * entry is skipped, so the first occurrence wins. For example, key A giving b1,b2 and key B
     * giving b2,b3 yields b1,b2,b3, with b2 taken from A. Keys with empty values add nothing; if
     * nothing is added, the empty list makes applyBundleInfos clear the cache.
     */
    private fun parseBundleConfigs(keys: List<String>?, configManager: ServerConfigManager) {
        //多个key可能同时存在，所以遍历解析
        val bundleInfos = mutableListOf<BundleLogger>()
        if (keys != null) {
            for (key in keys) {
                //判断key是否是我们要的
                if (TextUtils.isEmpty(key) || !key.startsWith(BUNDLE_INFO_CONFIG_PREFIX)) {
                    continue
                }
                //获取到真正的配置数据
                val data = configManager.getConfigValue(key)
                if (!TextUtils.isEmpty(data)) {
                    //一个key中可能有多个bundle信息，添加需要去重
                    val subBundleInfos = parseBundleInfos(key, data)
                    for (bundleLogger in subBundleInfos) {
                        if (!containsBundleId(bundleLogger.bundleId, bundleInfos)) {
                            bundleInfos.add(bundleLogger)
                        }
                    }

                }
            }
        }
        applyBundleInfos(bundleInfos)
    }

    /**
     * Linear scan using TextUtils.equals, so two null IDs count as equal.
     */
    private fun containsBundleId(bundleId: String?, bundleInfos: MutableList<BundleLogger>?): Boolean {
        if (bundleInfos != null) {
            for (bundleInfo in bundleInfos) {
                if (TextUtils.equals(bundleId, bundleInfo.bundleId)) {
                    return true
                }
            }
        }
        return false
    }

    private fun applyBundleInfos(bundleInfos: MutableList<BundleLogger>?) {
        if (bundleInfos.isNullOrEmpty()) {//说明全局配置为空，则需要清空bundle信息
            ABTestManager2.getInstance().clearBundleCache()
            LogHelper.v(TAG, "processSimplePluginInfos, the data from global config is empty, so we clear bundle info")
        } else {
            ABTestManager2.getInstance().processPluginInfos(bundleInfos)
        }
    }

    /**
     * Missing bundleId or categoryId fields become empty strings through optString. The list is
     * created outside the try, so if parsing throws partway, the entries read before the failure
     * are still returned; data that cannot be parsed at all yields an empty list.
     */
    private fun parseBundleInfos(key: String, jsonArrayData: String): List<BundleLogger> {
        val bundleInfos: MutableList<BundleLogger> = mutableListOf()
        try {
            val jsonArray = JSONArray(jsonArrayData)
            val len = jsonArray.length()
            for (i in 0 until len) {
                val jsonObject = jsonArray.getJSONObject(i) ?: continue
                val bundleId = jsonObject.optString("bundleId")
                val categoryId = jsonObject.optString("categoryId")
                val bundleInfo = BundleLogger(bundleId, categoryId)
                bundleInfos.add(bundleInfo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogHelper.e(TAG, "parseABTestData[key: $key, data: $jsonArrayData]:${e.message}")
        }
        if (!bundleInfos.isNullOrEmpty()) {
            LogHelper.v(TAG, "parseABTestData[key: $key, data: $jsonArrayData] success")
        }
        return bundleInfos
    }

    /**
     * The elapsed time must be strictly greater than the interval. lastNotifyTime is set only when
     * a check ran, and it is set even when checkConfigData returned early outside the main
     * process.
     */
    fun refreshIfDue() {
        val current = System.currentTimeMillis()
        if (current - lastNotifyTime > notifyIntervalMs) {
            checkConfigData("onCreateApp")
            lastNotifyTime = System.currentTimeMillis()
        }
    }

    private fun checkConfigData(msg: String) {
        // Only the main process updates the bundle cache from here.
        if (!ProcessUtil.isMainProcess()) {
            return
        }
        val allConfig = configManager.configs
        val keys = mutableListOf<String>()
        if (allConfig != null) {
            for ((key, value) in allConfig.entries) {
                if (TextUtils.isEmpty(key)) {
                    continue
                }
                when {
                    key.startsWith(BUNDLE_INFO_CONFIG_PREFIX) -> {
                        keys.add(key)
                    }
                }
            }
        }
        // With no prefixed key at all, nothing is applied and the cache stays as it is. This
        // differs from the empty-list case in parseBundleConfigs, which clears the cache.
        if (keys.isNotEmpty()) {
            LogHelper.v(TAG, "ABTestNotify $msg checkConfigData, data is:%s", keys)
            parseBundleConfigs(keys, configManager)
        } else {
            LogHelper.v(TAG, "ABTestNotify $msg checkConfigData, no global config")
        }
    }
}
