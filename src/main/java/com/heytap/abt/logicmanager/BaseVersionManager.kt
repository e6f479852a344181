package com.heytap.abt.logicmanager

import com.heytap.abt.api.log.LogHelper
import com.qihoo360.replugin.RePlugin
import java.util.concurrent.ConcurrentHashMap

/**
 * Versions of the plugins installed in the host. A plugin version is main * 100 + child (as in
 * BundleInfo.totalVersion); its main part is the base that a server bundle must keep, so only
 * child updates of the installed main version are taken.
 */
class BaseVersionManager {

    private val versions = ConcurrentHashMap<String, Long>()

    /**
     * Reads the installed plugins again; a plugin that is gone is dropped.
     */
    fun load() {
        val loaded = HashMap<String, Long>()
        RePlugin.getPluginInfoList()?.forEach { info ->
            info.name?.let { loaded[it] = info.version.toLong() }
        }
        versions.keys.retainAll(loaded.keys)
        versions.putAll(loaded)
        LogHelper.verbose(TAG, "load, the installed versions: %s", loaded.toString())
    }

    /**
     * The installed version of the plugin, 0 when it is not installed.
     */
    fun getVersion(packageId: String): Long {
        return versions[packageId] ?: 0L
    }

    /**
     * The installed main version of the plugin, -1 when it is not installed, so no bundle matches.
     */
    fun getBaseVersion(bundleId: String): Long {
        val version = versions[bundleId] ?: return -1L
        return version / 100
    }

    companion object {
        private const val TAG = "BaseVersionManager"

        private val sInstance: BaseVersionManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BaseVersionManager()
        }

        fun getInstance(): BaseVersionManager {
            return sInstance
        }
    }
}
