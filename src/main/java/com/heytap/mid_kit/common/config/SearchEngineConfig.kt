/*
 * Holds a search engine name read as JSON from a server config entry and keeps it current by
 * listening for config changes. Loading and registration run when the object is first touched.
 * Callers get the stored name, or the default, and can put it into request parameters under the
 * source key.
 */
package com.heytap.mid_kit.common.config

import com.heytap.yoli.app_instance.AppContextHolder
import org.json.JSONObject

object SearchEngineConfig : ServerConfigManager.ConfigChangedListener {
    const val SOURCE = "source"
    private const val SEARCH_ENGINE_KEY = "search_engine"
    private const val SEARCH_ENGINE_CONFIG_KEY = "search_engine"
    private const val DEFAULT_ENGINE = "youli"

    private var configManager: ServerConfigManager? = null
    private var searchEngine: String? = null

    init {
        configManager = ServerConfigManager.getInstance(
            AppContextHolder.getInstance().getAppContext()
        )
        parseConfig(configManager!!.getConfigValue(SEARCH_ENGINE_KEY))
        configManager!!.registerConfigChangedListener(this)
    }

    fun getSearchEngineConfig(): String {
        val engine = searchEngine
        return if (!engine.isNullOrEmpty()) engine else DEFAULT_ENGINE
    }

    override fun onConfigChanged(keys: MutableList<String>?, source: ServerConfigManager?) {
        keys ?: return
        // Only a change list that contains the search engine key triggers a re-read, and the value
        // comes from the manager that reported it.
        if (keys.indexOf(SEARCH_ENGINE_CONFIG_KEY) < 0) {
            return
        }
        parseConfig(source?.getConfigValue(keys[keys.indexOf(SEARCH_ENGINE_CONFIG_KEY)]))
    }

    private fun parseConfig(configValue: String?) {
        configValue ?: return
        try {
            // A malformed value or a missing field is ignored, so the previously stored name
            // stays.
            searchEngine = JSONObject(configValue).get(SEARCH_ENGINE_KEY).toString()
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun addSearchEngineParam(params: MutableMap<String, String>?) {
        params?.put(SOURCE, getSearchEngineConfig())
    }
}
